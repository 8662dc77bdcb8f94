/*
 * Supplies a new DataSource on each get() call from ten suppliers that are held as plain Objects
 * and cast only when get() runs. Two suppliers, scope and dispatcher, are passed through
 * Providers.of instead of being called here. The same ten constructor arguments are stored a
 * second time under view names, so each provider field and its matching view field refer to one
 * object.
 */
package app.ui;

import core.Config;
import core.DataSource;
import core.PathResolver;
import core.Scheduler;
import core.SessionManager;
import core.Source;
import core.StateStore;

import app.oblanex.Provider;
import di.Providers;
import app.oblanex.ValueSupplier;

import keys.KeySource;

import storage.Store;

public final class DataSourceFactory implements ValueSupplier {
	public final Object sourceProvider;
	public final Object scopeProvider;
	public final Object clockProvider;
	public final Object storeProvider;
	public final Object contextProvider;
	public final Object timeProvider;
	public final Object pathProvider;
	public final Object dispatcherProvider;
	public final Object keyProvider;
	public final Object loggerProvider;

	// The binding half (fragment_prepare_to_make): the same constructor slots under the view names.
	public final Object root;
	public final Object importCameraButton;
	public final Object importGalleryButton;
	public final Object configTitle;
	public final Object dpiValue;
	public final Object heightValue;
	public final Object sizeValue;
	public final Object widthValue;
	public final Object llFields;
	public final Object toolbar;

	/**
	 * Argument position decides both field sets: for example the fourth argument becomes both
	 * storeProvider and configTitle.
	 */
	public DataSourceFactory(Object provider, Object provider2, Object provider3, Object provider4, Object provider5, Object provider6, Object provider7, Object provider8, Object provider9, Object provider10) {
		this.sourceProvider = provider;
		this.scopeProvider = provider2;
		this.clockProvider = provider3;
		this.storeProvider = provider4;
		this.contextProvider = provider5;
		this.timeProvider = provider6;
		this.pathProvider = provider7;
		this.dispatcherProvider = provider8;
		this.keyProvider = provider9;
		this.loggerProvider = provider10;
		this.root = provider;
		this.importCameraButton = provider2;
		this.importGalleryButton = provider3;
		this.configTitle = provider4;
		this.dpiValue = provider5;
		this.heightValue = provider6;
		this.sizeValue = provider7;
		this.widthValue = provider8;
		this.llFields = provider9;
		this.toolbar = provider10;
	}

	// Every supplier is queried, but only four values reach the constructor.
	@Override 
	public final Object get() {
		// Each provider field must hold a ValueSupplier whose value has the cast type, or get()
		// fails with ClassCastException; nothing is checked at construction.
		Source source = (Source) ((ValueSupplier) this.sourceProvider).get();
		// The scope supplier is wrapped rather than called, so its value is not produced during
		// this get().
		Provider scope = Providers.of((ValueSupplier) this.scopeProvider);
		Config clock = (Config) ((ValueSupplier) this.clockProvider).get();
		Store store = (Store) ((ValueSupplier) this.storeProvider).get();
		SessionManager sessionManager = (SessionManager) ((ValueSupplier) this.contextProvider).get();
		StateStore time = (StateStore) ((ValueSupplier) this.timeProvider).get();
		PathResolver path = (PathResolver) ((ValueSupplier) this.pathProvider).get();
		Provider dispatcher = Providers.of((ValueSupplier) this.dispatcherProvider);
		KeySource key = (KeySource) ((ValueSupplier) this.keyProvider).get();
		Scheduler logger = (Scheduler) ((ValueSupplier) this.loggerProvider).get();
		return new DataSource(source, scope, clock, dispatcher);
	}
}
