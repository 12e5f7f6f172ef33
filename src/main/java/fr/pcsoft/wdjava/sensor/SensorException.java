/*
 * Exception for sensor failures, carrying a message and optionally a supplementary detail string,
 * both handed to ExceptionWithDetail.
 */
package fr.pcsoft.wdjava.sensor;

import fr.pcsoft.wdjava.core.exceptions.ExceptionWithDetail;

public class SensorException extends ExceptionWithDetail
{
	public SensorException(String msg)
	{
		super(msg);
	}
	
	public SensorException(String msg, String aSupplement)
	{
		super(msg, aSupplement);
	}
}
