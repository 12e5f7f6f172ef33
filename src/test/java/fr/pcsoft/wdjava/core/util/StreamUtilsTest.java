/*
 * Checks StreamUtils: reading a whole stream, copying a stream to a file, opening a file past its
 * UTF-8 byte order mark, and the file error thrown for a missing path.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.Holder;
import fr.pcsoft.wdjava.file.StreamInfo;
import fr.pcsoft.wdjava.file.WDFileException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamUtilsTest {

	@Test
	public void readsAStreamWholeAndCopiesItToAFile() throws Exception {
		byte[] data = new byte[10000];
		for (int i = 0; i < data.length; i++) {
			// The cast wraps, so the bytes cycle through all 256 values across the 10,000 bytes.
			data[i] = (byte) i;
		}
		assertArrayEquals(data, StreamUtils.readAllBytes(new ByteArrayInputStream(data)));

		// Temp files are deleted when the JVM exits.
		File file = File.createTempFile("stream", ".bin");
		file.deleteOnExit();
		StreamUtils.copyToFile(new ByteArrayInputStream(data), file);
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void opensAFilePastItsByteOrderMark() throws Exception {
		File file = File.createTempFile("bom", ".txt");
		file.deleteOnExit();
		// EF BB BF is the UTF-8 byte order mark, followed by the two bytes of "hi".
		Files.write(file.toPath(), new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'h', 'i'});
		InputStream in = StreamUtils.openInputStream(file, new Holder<StreamInfo>());
		// Only "hi" is read back, so openInputStream skipped the mark.
		assertEquals("hi", new String(StreamUtils.readAllBytes(in), "UTF-8"));
	}

	@Test(expected = WDFileException.class)
	public void aMissingFileIsAFileError() throws Exception {
		// With a null holder, a missing file still throws WDFileException.
		StreamUtils.openInputStream(new File("/no/such/file"), null);
	}
}
