/*
 * Builds a FileStorage rooted in the app's external files directory from seven suppliers read in
 * get(). Two constructors fill the same seven fields, one from suppliers and one from views. get()
 * casts every field to ValueSupplier, so it is written for the supplier form.
 */
package app.ui;

import core.Config;
import core.ContextHolder;
import core.DirectoryHelper;
import core.FileStorage;
import core.Scheduler;
import core.StateStore;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.oblanex.Provider;
import di.Providers;
import app.oblanex.ValueSupplier;

import java.io.File;

public final class ExternalFileFactory implements ValueSupplier {

	public final Object nameProvider;
	public final Object sourceProvider;
	public final Object settingsProvider;
	public final Object configProvider;
	public final Object clockProvider;
	public final Object contextProvider;
	public final Object directoryProvider;

	/**
	 * Views land in declaration order, while the supplier constructor below assigns them in
	 * another order: the fourth argument becomes configProvider here but contextProvider there.
	 */
	public ExternalFileFactory(FrameLayout frameLayout, TextView textView, TextView textView2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView3, TextView textView4) {
		this.nameProvider = frameLayout;
		this.sourceProvider = textView;
		this.settingsProvider = textView2;
		this.configProvider = constraintLayout;
		this.clockProvider = constraintLayout2;
		this.contextProvider = textView3;
		this.directoryProvider = textView4;
	}

	public ExternalFileFactory(ValueSupplier nameSupplier, ValueSupplier sourceSupplier, ValueSupplier settingsSupplier, ValueSupplier contextSupplier, ValueSupplier directorySupplier, ValueSupplier configSupplier, ValueSupplier clockSupplier) {
		this.nameProvider = nameSupplier;
		this.sourceProvider = sourceSupplier;
		this.settingsProvider = settingsSupplier;
		this.contextProvider = contextSupplier;
		this.directoryProvider = directorySupplier;
		this.configProvider = configSupplier;
		this.clockProvider = clockSupplier;
	}

	@Override 
	public final Object get() {
		String str = (String) ((ValueSupplier) this.nameProvider).get();
		Config source = (Config) ((ValueSupplier) this.sourceProvider).get();
		StateStore settings = (StateStore) ((ValueSupplier) this.settingsProvider).get();
		// The context field must pass both casts, to ValueSupplier and then ContextHolder, and is
		// read through getContext() rather than get().
		Context context = ((ContextHolder) (ValueSupplier) this.contextProvider).getContext();
		DirectoryHelper directories = (DirectoryHelper) ((ValueSupplier) this.directoryProvider).get();
		// The config supplier is wrapped by Providers.of and handed to FileStorage without being
		// resolved here.
		Provider config = Providers.of((ValueSupplier) this.configProvider);
		Scheduler clock = (Scheduler) ((ValueSupplier) this.clockProvider).get();
		// Settings and clock are read but never passed to FileStorage.
		// Without a name the external files directory itself is used.
		return new FileStorage(str != null ? new File(context.getExternalFilesDir(null), str) : context.getExternalFilesDir(null), source, context, directories, config);
	}
}
