package fr.pcsoft.wdjava.core.exceptions;

/**
 * Exception avec un message de détail.
 * 
 * 
 */
public abstract class ExceptionWithDetail extends Exception {
	private String detail = null;

	/**
	 * Constructeur
	 * 
	 * @param message
	 *            Message principal
	 */
	public ExceptionWithDetail(String message) {
		super(message);
	}

	/**
	 * Constructeur
	 * 
	 * @param message
	 *            Message principal
	 * @param _detail
	 *            Message de détail
	 */
	public ExceptionWithDetail(String message, String _detail) {
		super(message);
		detail = _detail;
	}

	/**
	 * Retourne le message de détail l'exception.
	 * 
	 * @return Le message de détail.
	 */
	public String getDetail() {
		return (detail != null ? detail : "");
	}
}
