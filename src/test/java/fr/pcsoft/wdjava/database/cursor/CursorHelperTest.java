/*
 * Builds a one-row in-memory cursor and checks that the CursorHelper getters read string, int,
 * long and boolean columns by name, return an empty string, zero or false for a column the cursor
 * lacks, and that closeCursor leaves the cursor closed.
 */
package fr.pcsoft.wdjava.database.cursor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CursorHelperTest {

	@Test
	public void readsColumnsByName() {
		MatrixCursor cursor = new MatrixCursor(new String[] {"name", "count", "big", "on"});
		// 1L << 40 is 1099511627776, which is beyond the int range, so the long getter must return
		// it with all its bits intact.
		cursor.addRow(new Object[] {"alarm", 3, 1L << 40, 1});
		// A new cursor sits before its first row, so it has to be moved onto the row before any
		// column can be read.
		cursor.moveToFirst();
		assertEquals("alarm", CursorHelper.getStringColumn(cursor, "name"));
		assertEquals(3, CursorHelper.getIntColumn(cursor, "count"));
		assertEquals(1L << 40, CursorHelper.getLongColumn(cursor, "big"));
		assertTrue(CursorHelper.getBooleanColumn(cursor, "on"));

		assertEquals("", CursorHelper.getStringColumn(cursor, "missing"));
		assertEquals(0, CursorHelper.getIntColumn(cursor, "missing"));
		assertFalse(CursorHelper.getBooleanColumn(cursor, "missing"));

		CursorHelper.closeCursor(cursor);
		assertTrue(cursor.isClosed());
	}
}
