package fr.pcsoft.wdjava.file;

/**
 * What the start of a stream tells: the charset named by its byte order mark (null if it has none)
 * and that mark's size in bytes.
 */
public class StreamInfo {

	private final String charset;
	private final int markSize;

	public StreamInfo(String charset, int markSize) {
		this.charset = charset;
		this.markSize = markSize;
	}

	public String getCharset() {
		return charset;
	}

	public int getMarkSize() {
		return markSize;
	}
}
