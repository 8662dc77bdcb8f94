/*
 * Builds a storage file path on demand as a no-argument Kotlin function: invoke() recomputes the
 * File from the stored context and name on every call, and creating the File object does not
 * create anything on disk.
 */
package app.datastore;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreferencesFile extends Lambda implements Function0 {
	public final Context context;

	public final String name;

	// Points to <filesDir>/datastore/<name>.preferences_pb
	@Override 
	public final Object invoke() {
		String fileName = name + ".preferences_pb";
		// The application context is used, so the directory does not depend on which Context
		// instance was passed in.
		return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
	}

	public PreferencesFile(Context context, String name) {
		// Arity 0 matches the single no-argument invoke() of Function0.
		super(0);
		this.context = context;
		this.name = name;
	}
}
