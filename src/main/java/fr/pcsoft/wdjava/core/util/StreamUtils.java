/*
 * Opens input streams from a File, or from a name tried first as a resource and then as a file
 * path, and can wrap them for analysis reported through a Holder. It also copies or reads whole
 * streams with a 4092-byte buffer. Opening errors become WDFileException, and closeQuietly is the
 * cleanup every method here uses.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.Holder;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;
import fr.pcsoft.wdjava.file.AnalyzedInputStream;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.StreamInfo;
import fr.pcsoft.wdjava.file.WDFileException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	private static final String[] keys = new String[]{
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))
	};

	/**
	 * A source that is not a File is turned into a name with toString(), so a null source fails
	 * there.
	 */
	public static final InputStream openInputStream(Object source, Holder<StreamInfo> streamInfo) throws WDFileException {
		String sourceStr = null;
		File file = null;
		InputStream stream = null;
		try {
			if (source instanceof File) {
				file = (File) source;
				sourceStr = file.getPath();
			} else {
				sourceStr = source.toString();
				stream = fr.pcsoft.wdjava.core.ressources.ResourceUtils.getResourceStream(sourceStr);
				// The name is only resolved as a file when no resource stream was found.
				if (stream == null) {
					file = FileUtils.getFile(sourceStr);
				}
			}

			if (file != null) {
				if (!file.exists()) {
					String message = WDResMessages.formatMessage(keys[3], //
							file.toString());
					throw new WDFileException(message, //
							WDResMessages.getMessageFormatted(keys[2]));
				}
				long fileLength = file.length();
				// Lengths above Integer.MAX_VALUE are refused before the buffer size is cast to
				// int.
				if (fileLength > Integer.MAX_VALUE) {
					throw new WDFileException(keys[0]);
				}
				// File.length() gives 0 for an empty or unreadable file, and BufferedInputStream
				// rejects a size of 0 or less, so 1 is used.
				if (fileLength <= 0) {
					fileLength = 1;
				}
				// Buffer size is the length capped at 8192: 3000 bytes gives 3000, and 20000 bytes
				// gives 8192.
				stream = new BufferedInputStream(new FileInputStream(file),
						fileLength > 8192 ? 8192 : (int) fileLength);
			}

			// With a holder, the caller gets the analyzing wrapper, and its info is stored before
			// returning.
			if (streamInfo != null) {
				stream = new AnalyzedInputStream(stream);
				((AnalyzedInputStream) stream).analyze();
				streamInfo.set(((AnalyzedInputStream) stream).getInfo());
			}

			return stream;

		} catch (IOException e) {
			// The partly opened stream is closed before the IOException is rethrown with the
			// source name.
			closeQuietly(stream);
			String message = WDResMessages.formatMessage(keys[1], //
					sourceStr);
			throw new WDFileException(message, //
					e.getMessage());
		}
	}

	/**
	 * An IOException from close is logged rather than thrown, so finally blocks keep their
	 * original exception.
	 */
	public static final void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				DebugLog.error(keys[4], e);
			}
		}
	}

	/**
	 * Copies the given input {@link InputStream} to the provided destination file.
	 * The input stream will be automatically closed.
	 *
	 * @param input the input stream
	 * @param dest  the destination file.
	 */
	public static final void copyToFile(InputStream input, File dest) throws IOException {
		BufferedOutputStream stream = null;

		try {
			stream = new BufferedOutputStream(new FileOutputStream(dest));

			int len;
			byte[] buffer = new byte[0x0FFC];
			// read() returns -1 only at end of stream, and a 0-byte read just loops again.
			while ((len = input.read(buffer)) >= 0) {
				stream.write(buffer, 0, len);
			}
			stream.flush();
		} finally {
			// Both streams are closed even when opening dest or a write fails.
			closeQuietly(input);
			closeQuietly(stream);
		}
	}


	/**
	 * Reads the given input stream.
	 *
	 * @param input the input stream
	 * @return the read data as array of bytes.
	 */
	public static final byte[] readAllBytes(InputStream input) throws IOException {
		try {
			// available() only sizes the first buffer, which grows as more bytes arrive.
			int available = input.available();
			ByteArrayOutputStream stream = new ByteArrayOutputStream(available);

			int len;
			byte[] buffer = new byte[0x0FFC];
			while ((len = input.read(buffer)) >= 0) {
				stream.write(buffer, 0, len);
			}
			return stream.toByteArray();
		} finally {
			closeQuietly(input);
		}
	}

	// Décodage des chaînes masquées
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 105;
					break;
				case 1:
					key = 58;
					break;
				case 2:
					key = 26;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 101;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x65;
		}
		return chars;
	}
}
