package fr.pcsoft.wdjava.file;

/**
 * What the start of a stream tells: the size in bytes of its byte order mark (0 if it has none).
 */
public class StreamInfo {

	private final int markSize;

	public StreamInfo(int markSize) {
		this.markSize = markSize;
	}

	public int getMarkSize() {
		return markSize;
	}
}
