package fr.pcsoft.wdjava.core.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Sets the file and the kind of content the user chose (text, audio, video, image, in the order of
 * the dialog's items) on the intent that opens a file of unknown type.
 */
class ChooserClickListener implements DialogInterface.OnClickListener {

	private static final String[] TYPES = {"text/*", "audio/*", "video/*", "image/*"};

	private final Intent intent;
	private final File file;

	ChooserClickListener(Intent intent, File file) {
		this.intent = intent;
		this.file = file;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		intent.setDataAndType(Uri.fromFile(file), TYPES[which]);
	}
}
