/*
 * Persists control values, window geometry and table cell settings in an INI file through
 * IniFile.read and IniFile.write, all against the one path resolved in the constructor. Each
 * control maps to a section name built by buildNodeName from its window, its parent path and its
 * own name. A value is stored beside the control's QUID and checksum, and readValue returns it
 * only while both still match. Newlines and carriage returns are replaced by the patterns keys[14]
 * and keys[13] on write, and keys[3] and keys[2] are turned back into them on read. Window-wide
 * settings live in the rootNode section, while readWindowBounds and readNodeBounds read per-window
 * and per-column sections.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.file.FilePathUtils;
import fr.pcsoft.wdjava.ini.IniFile;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.PersistableControl;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.File;

public class FileStorage
    extends StorageBase
{

   /**
    * Resolved INI path used by every IniFile call and by clearAll; the constructor overwrites this
    * initial value.
    */
   private String filePath = "";
   /**
    * Section holding the window-wide settings that writeWindowInfo writes and readAllBounds reads
    * back.
    */
   private static final String rootNode;                         

   /**
    * Section splitNodeName returns as the parent when no separator is found, so a bare name is
    * treated as an entry of this section.
    */
   private static final String defaultNode;                      

   /**
    * Entry names and patterns, by index as used below: 0 value, 1 checksum, 4 QUID, 5 integer
    * value, 6 to 11 window settings, 15 to 19 cell settings; 2, 3, 12, 13 and 14 serve as
    * replacement patterns. Indices up to 19 are read, so the array must keep at least 20 entries.
    */
   private static final String[] keys;

   /**
    * Runs once at class load, before any instance exists, so every method can index keys and use
    * rootNode and defaultNode without null checks.
    */
   static
   {
      rootNode = decodeChars( stringToChars( "" ) );
      defaultNode = decodeChars( stringToChars( "" ) );
      keys = new String[]{
         decodeChars( stringToChars( "" ) ), //0
         decodeChars( stringToChars( "" ) ), //1
         decodeChars( stringToChars( "" ) ), //2
         decodeChars( stringToChars( "" ) ), //3
         decodeChars( stringToChars( "" ) ), //4
         decodeChars( stringToChars( "" ) ), //5
         decodeChars( stringToChars( "" ) ), //6
         decodeChars( stringToChars( "" ) ), //7
         decodeChars( stringToChars( "" ) ), //8
         decodeChars( stringToChars( "" ) ), //9
         decodeChars( stringToChars( "" ) ), //10
         decodeChars( stringToChars( "" ) ), //11
         decodeChars( stringToChars( "" ) ), //12
         decodeChars( stringToChars( "" ) ), //13
         decodeChars( stringToChars( "" ) ), //14
         decodeChars( stringToChars( "" ) ), //15
         decodeChars( stringToChars( "" ) ), //16
         decodeChars( stringToChars( "" ) ), //17
         decodeChars( stringToChars( "" ) ), //18
         decodeChars( stringToChars( "" ) ), //19
      };
   }

   // Decodes an obfuscated string with a 5-byte rolling XOR key
   private static String decodeChars( char[] a )
   {
      // Changes the passed array in place, then builds the String from it.
      final int l = a.length;
      for( int i = 0; l > i; i++ )
      {
         int k = 0;
         // The key depends only on i % 5, so the pattern repeats every five characters; for
         // example the character at i = 7 uses the same key as i = 2, which is 85.
         switch( i % 5 )
         {
            case 0:
               k = 74;
               break;
            case 1:
               k = 35;
               break;
            case 2:
               k = 85;
               break;
            case 3:
               k = 51;
               break;
            default:
               k = 13;
         }
         a[i] = (char)( a[i] ^ k );
      }
      // Interning returns the pooled instance, so equal results share one String object.
      return new String( a ).intern();
   }

   /**
    * Returns a new array from toCharArray; a one-character input is also XORed with 13 here before
    * decodeChars XORs position 0 with 74.
    */
   private static char[] stringToChars( String s )
   {
      final char[] r = s.toCharArray();
      if( r.length == 1 )
         r[0] = (char)( r[0] ^ 13 );
      return r;
   }


   /**
    * Protected, so instances come from this package or subclasses; resolving the path once means
    * every later call uses the same file.
    */
   protected FileStorage( String filePath )
   {
      this.filePath = FilePathUtils.resolve( filePath );
   }

   @Override
   public int getType()
   {
      // This value is stored on a control through setNomNoeudPersistance and compared in
      // writeValue with getTypeSupportPersistance to tell whether a cached node name came from
      // this storage.
      return 3;
   }

   @Override
   public String readValue( PersistableControl control )
   {
      // Stays null when the QUID or checksum differs from the control's or when the value entry is
      // missing.
      String result = null;

      // buildNodeName also records the name on the control as a side effect.
      String nodeName = buildNodeName( (UIElement)control );
      String quid = IniFile.read( nodeName, keys[4], "", filePath );
      String chk = IniFile.read( nodeName, keys[1], "", filePath );

      // The QUID is compared as text because IniFile.read returns strings; a missing entry reads
      // as the empty default.
      if( quid.equals( "" + control.getQUID() ) && chk.equals( control.getChecksum() ) )
      {
         String stored = IniFile.read( nodeName, keys[0], null, filePath );
         // Reverses writeValue's escaping; replaceAll treats keys[3] and keys[2] as regular
         // expressions.
         if( stored != null )
            result = stored.replaceAll( keys[3], "\n" )
            			.replaceAll( keys[2], "\r" );
      }

      return result;
   }

   @Override
   public String readValueAt( String nodeName )
   {
      String result = null;

      // nodePath[0] is used as the section and nodePath[1] as the entry; no QUID or checksum check
      // is made here.
      String[] nodePath = splitNodeName( nodeName );

      String stored = IniFile.read( nodePath[0], nodePath[1], null, filePath );
      if( stored != null )
         result = stored.replaceAll( keys[3], "\n" )
            .replaceAll( keys[2], "\r" );

      return result;
   }
   @Override
   public void writeValue( PersistableControl control, String value )
   {
      // The node name cached on the control is reused only when it is non-empty and was set by
      // this storage type; otherwise it is rebuilt and stored.
      String nodeName = control.getNomNoeudPersistance();
      if( nodeName.equals( "" ) || control.getTypeSupportPersistance() != getType() )
      {
         nodeName = buildNodeName( (UIElement)control );
         control.setNomNoeudPersistance( nodeName, getType() );
      }

      // value must not be null, or replaceAll throws NullPointerException.
      String escaped = value.replaceAll( "\n", keys[14] ).replaceAll( "\r", keys[13] );
      // Value, QUID and checksum go into the same section as three entries, which are exactly what
      // readValue checks before returning the value.
      IniFile.write( nodeName, new WDChaine( keys[0] ), new WDChaine( escaped ), filePath );
      IniFile.write( nodeName, new WDChaine( keys[4] ), new WDChaine( "" + control.getQUID() ), filePath );
      IniFile.write( nodeName, new WDChaine( keys[1] ), new WDChaine( control.getChecksum() ), filePath );
   }
   @Override
   public void writeValueAt( String nodeName, String value )
   {
      String[] nodePath = splitNodeName( nodeName );

      // Only the escaped value is written, with no QUID or checksum; readValueAt reads it back
      // through the same split.
      String escaped = value.replaceAll( "\n", keys[14] ).replaceAll( "\r", keys[13] );
      IniFile.write( nodePath[0], new WDChaine( nodePath[1] ), new WDChaine( escaped ), filePath );
   }
   @Override
   public void writeInfo( String nodeName, String position, String size,
                          String state, String checksum )
   {
      // Position, size, state and checksum share one section; readWindowBounds reads these entries
      // and rejects them when the checksum differs.
      IniFile.write( nodeName, new WDChaine( keys[9] ), new WDChaine( position ), filePath );
      IniFile.write( nodeName, new WDChaine( keys[9] ), new WDChaine( position ), filePath );
      IniFile.write( nodeName, new WDChaine( keys[10] ), new WDChaine( size ), filePath );
      IniFile.write( nodeName, new WDChaine( keys[8] ), new WDChaine( state ), filePath );
      IniFile.write( nodeName, new WDChaine( keys[1] ), new WDChaine( checksum ), filePath );
   }

   @Override
   public void writeCellInfo( String nodeName, String value, String col, String row,
           				 String colWidth, String align, String format,
   					   String checksum, boolean isCell )
   {
      // isCell selects one of two entry sets: false writes the integer value and checksum that
      // readIntValue reads, true writes column, row, width, alignment and format, which
      // readNodeBounds reads back.
      if( !isCell )
      {
         IniFile.write( nodeName, new WDChaine( keys[5] ), new WDChaine( value ), filePath );
         IniFile.write( nodeName, new WDChaine( keys[1] ), new WDChaine( checksum ), filePath );
      }
      else
      {
         IniFile.write( nodeName, new WDChaine( keys[16] ), new WDChaine( col ), filePath );
         IniFile.write( nodeName, new WDChaine( keys[19] ), new WDChaine( row ), filePath );
         IniFile.write( nodeName, new WDChaine( keys[18] ), new WDChaine( colWidth ), filePath );
         IniFile.write( nodeName, new WDChaine( keys[17] ), new WDChaine( align ), filePath );
         IniFile.write( nodeName, new WDChaine( keys[15] ), new WDChaine( format ), filePath );
      }
   }

   @Override
   public void writeWindowInfo( String position, String size, boolean minimized,
		   			 boolean multiClick, boolean autoOpen, boolean isMaximized )
   {
      // Position, size and minimized state are skipped while maximized, so the last stored
      // geometry stays in the file; the three flags are written in both cases.
      if( !isMaximized )
      {
         IniFile.write( rootNode, new WDChaine( keys[9] ), new WDChaine( position ), filePath );
         IniFile.write( rootNode, new WDChaine( keys[10] ), new WDChaine( size ), filePath );
         IniFile.write( rootNode, new WDChaine( keys[8] ), new WDChaine( minimized ), filePath );
      }
      IniFile.write( rootNode, new WDChaine( keys[7] ), new WDChaine( multiClick ), filePath );
      IniFile.write( rootNode, new WDChaine( keys[6] ), new WDChaine( autoOpen ), filePath );
      IniFile.write( rootNode, new WDChaine( keys[11] ), new WDChaine( isMaximized ), filePath );
   }

   @Override
   public WDEntier[] readAllBounds()
   {
      // Slots: 0 and 1 position, 2 and 3 size, 4 minimized, 5 multi-click, 6 auto-open, 7
      // maximized; a slot stays null when its entry is missing or its pair splits into fewer than
      // two parts.
      WDEntier[] result = new WDEntier[8];

      String xy = IniFile.read( rootNode, keys[9], null, filePath );
      if( xy != null )
      {
         String[] tmp = xy.split( "" );
         if( tmp.length >= 2 )
         {
            result[0] = new WDEntier( tmp[0] );
            result[1] = new WDEntier( tmp[1] );
         }
      }
      // Size uses the same two-part layout as position and fills slots 2 and 3.
      xy = IniFile.read( rootNode, keys[10], null, filePath );
      if( xy != null )
      {
         String[] tmp = xy.split( "" );
         if( tmp.length >= 2 )
         {
            result[2] = new WDEntier( tmp[0] );
            result[3] = new WDEntier( tmp[1] );
         }
      }

      // tmp is reused for the four single-value entries, each parsed into its own slot.
      String tmp = IniFile.read( rootNode, keys[8], null, filePath );
      if( tmp != null )
         result[4] = new WDEntier( tmp );

      tmp = IniFile.read( rootNode, keys[7], null, filePath );
      if( tmp != null )
         result[5] = new WDEntier( tmp );

      tmp = IniFile.read( rootNode, keys[6], null, filePath );
      if( tmp != null )
         result[6] = new WDEntier( tmp );

      tmp = IniFile.read( rootNode, keys[11], null, filePath );
      if( tmp != null )
         result[7] = new WDEntier( tmp );

      return result;
   }

   @Override
   public WDEntier[] readWindowBounds( WDFenetre win )
   {
      // Null is returned when the stored checksum differs from the window's, and a missing
      // checksum reads as empty; otherwise the 5-slot array is returned with missing entries left
      // null.
      WDEntier[] result = null;

      String nodeName = buildNodeName( win );
      String chk = IniFile.read( nodeName, keys[1], "", filePath );

      WDEntier[] values = new WDEntier[5];

      if( chk.equals( win.getChecksum() ) )
      {
         String xy = IniFile.read( nodeName, keys[9], null, filePath );
         if( xy != null )
         {
            String[] tmp = xy.split( "" );
            if( tmp.length >= 2 )
            {
               values[0] = new WDEntier( tmp[0] );
               values[1] = new WDEntier( tmp[1] );
            }
         }
         xy = IniFile.read( nodeName, keys[10], null, filePath );
         if( xy != null )
         {
            String[] tmp = xy.split( "" );
            if( tmp.length >= 2 )
            {
               values[2] = new WDEntier( tmp[0] );
               values[3] = new WDEntier( tmp[1] );
            }
         }

         String tmp = IniFile.read( nodeName, keys[8], null, filePath );
         if( tmp != null )
            values[4] = new WDEntier( tmp );

         result = values;
      }
      return result;
   }

   @Override
   public WDEntier[] readNodeBounds( UIElement control )
   {
      // No checksum check is made; slots hold column, row, width, alignment and format in that
      // order, each null when absent.
      String nodeName = buildNodeName( control );

      WDEntier[] result = new WDEntier[5];

      String tmp = IniFile.read( nodeName, keys[16], null, filePath );
      if( tmp != null )
         result[0] = new WDEntier( tmp );

      tmp = IniFile.read( nodeName, keys[19], null, filePath );
      if( tmp != null )
         result[1] = new WDEntier( tmp );

      tmp = IniFile.read( nodeName, keys[18], null, filePath );
      if( tmp != null )
         result[2] = new WDEntier( tmp );

      tmp = IniFile.read( nodeName, keys[17], null, filePath );
      if( tmp != null )
         result[3] = new WDEntier( tmp );

      tmp = IniFile.read( nodeName, keys[15], null, filePath );
      if( tmp != null )
         result[4] = new WDEntier( tmp );

      return result;
   }

   @Override
   public WDEntier readIntValue( PersistableControl control )
   {
      // Null when the checksum differs or when the integer entry is missing.
      WDEntier result = null;

      String nodeName = buildNodeName( (UIElement)control );
      String chk = IniFile.read( nodeName, keys[1], "", filePath );

      if( chk.equals( control.getChecksum() ) )
      {
         String tmp = IniFile.read( nodeName, keys[5], null, filePath );
         WDChaine v = new WDChaine( tmp );

         if( tmp != null )
            result = new WDEntier( v.getString() );
      }
      return result;
   }

   @Override
   public String buildNodeName( UIElement control )
   {
      // Windows use their own name; a column recursively takes its parent's node name and appends
      // its own; other fields join the window name, buildParentPath's result and their own name.
      // Elements of none of these kinds get nothing appended. The normalized result is cached on
      // the control.
      StringBuffer result = new StringBuffer( "" );
      if( control.isFenetre() )
         result.append( control._getNom() );
      else if( control.isColonne() )
      {
         result.append( buildNodeName( control.getPere() ) );
         result.append( "" ).append( control._getNom() );
      }
      else if( control.isChamp() )
      {
         result.append( control.getFenetreMere().getNomFenetre() );
         result.append( buildParentPath( "", (PersistableControl)control, "" ) );
         result.append( "" ).append( control._getNom() );
      }
      String nodeName = StringUtils.normalize( result.toString() );
      control.setNomNoeudPersistance( nodeName, getType() );
      return nodeName;
   }

   @Override
   public boolean clearAll()
   {
      // Deletes the whole file, removing every stored value; returns false when the file is absent
      // or deletion fails.
      File f = new File( filePath );
      return f.exists() ? f.delete() : false;
   }


   @Override
   public String[] splitNodeName( String nodeName )
   {
      // Null is treated as empty. After keys[12] matches are removed, the text is cut at the last
      // separator: the part before is the section, the part after is the entry.
      if( nodeName == null )
         nodeName = "";
      nodeName = nodeName.replaceAll( keys[12], "" );
      String[] result = null;
      int i = nodeName.lastIndexOf( "" );
      if( i > -1 )
      {
         String name = nodeName.substring( i + 1, nodeName.length() );
         String parentNode = nodeName.substring( 0, i );
         result = new String[]{parentNode, name};
      }
      else
         result = new String[]{defaultNode, nodeName};
      return result;
   }

   @Override
   public boolean removeValue( String nodeName )
   {
      String[] nodePath = splitNodeName( nodeName );

      // First writes NULL as key and value on the section named by joining both parts; only when
      // that returns false is NULL written to entry nodePath[1] of section nodePath[0]. The result
      // is that of the last call made.
      boolean result = IniFile.write( nodePath[0] + "" + nodePath[1], WDObjet.NULL, WDObjet.NULL, filePath );
      if( !result )
         result = IniFile.write( nodePath[0], new WDChaine( nodePath[1] ), WDObjet.NULL, filePath );
      return result;
   }

   @Override
   public String getSeparator()
   {
      return "";
   }
}
