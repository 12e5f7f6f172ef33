package fr.pcsoft.wdjava.file;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A stream whose start is read for a byte order mark: analyze() skips the mark and keeps what it
 * tells in getInfo().
 */
public class AnalyzedInputStream extends BufferedInputStream {

	private StreamInfo info = new StreamInfo(0);

	public AnalyzedInputStream(InputStream in) {
		super(in);
	}

	public void analyze() throws IOException {
		mark(3);
		int b0 = read(), b1 = read(), b2 = read();
		reset();
		if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF) {
			info = new StreamInfo(3);
		} else if (b0 == 0xFF && b1 == 0xFE || b0 == 0xFE && b1 == 0xFF) {
			info = new StreamInfo(2);
		}
		skip(info.getMarkSize());
	}

	public StreamInfo getInfo() {
		return info;
	}
}
