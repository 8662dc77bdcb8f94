package app.datastore;

import android.content.Context;

import java.io.File;

import functions.FileProvider;
import lambdas.ProviderBase;

public final class PreferencesFile extends ProviderBase implements FileProvider {
	public final Context context;

	public final String name;

	// Points to <filesDir>/datastore/<name>.preferences_pb
	@Override 
	public final Object getFile() {
		String fileName = name + ".preferences_pb";
		return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
	}

	public PreferencesFile(Context context, String name) {
		super(0);
		this.context = context;
		this.name = name;
	}
}
