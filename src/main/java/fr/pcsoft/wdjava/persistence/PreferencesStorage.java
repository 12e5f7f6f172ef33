/*
 * Keeps control values in the app's Android SharedPreferences, fetched on each call through
 * WDAppManager under the project's APK name. Each value is saved under a flat key made of the
 * lower-cased node name, getSeparator() and a prefKeys suffix, with the control's QUID and
 * checksum beside it, so readValue returns it only while both still match. Names given as strings
 * pass through splitNodeName into a parent and a leaf, which are joined again into the key. The
 * geometry and cell methods do nothing or return null, so only plain values are stored.
 */
package fr.pcsoft.wdjava.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.PersistableControl;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

public class PreferencesStorage
    extends StorageBase
{
   /**
    * Index 0 is stripped from names in splitNodeName; 1, 2 and 3 are the suffixes of the value,
    * QUID and checksum keys written by writeValue.
    */
   private static final String[] prefKeys = {
      decodeChars( stringToChars( "" ) ),
      decodeChars( stringToChars( "" ) ),
      decodeChars( stringToChars( "" ) ),
      decodeChars( stringToChars( "" ) ),
   };



   /**
    * Constructeur dédié à la classe {@link PreferencesStorage}.
    */
   public PreferencesStorage( String filePath )
   {}

   private final SharedPreferences getPreferences()
   {
      // Looked up on each call rather than cached; every caller checks for null and then does
      // nothing or returns its default.
      return WDAppManager.getSharedPreferences( WDProjet.getInstance().getNomAPK() );
   }

   // Decodes an obfuscated string with a 5-byte rolling XOR key
   private static String decodeChars( char[] a )
   {
      // Same in-place, position-keyed XOR as in FileStorage but with its own five keys; for
      // example the character at i = 1 is XORed with 109.
      final int l = a.length;
      for( int i = 0; l > i; i++ )
      {
         int k = 0;
         switch( i % 5 )
         {
            case 0:
               k = 48;
               break;
            case 1:
               k = 109;
               break;
            case 2:
               k = 54;
               break;
            case 3:
               k = 76;
               break;
            default:
               k = 46;
         }
         a[i] = (char)( a[i] ^ k );
      }
      return new String( a ).intern();
   }

   private static char[] stringToChars( String s )
   {
      final char[] r = s.toCharArray();
      // A one-character input is XORed with 46 here before decodeChars XORs position 0 with 48.
      if( r.length == 1 )
         r[0] = (char)( r[0] ^ 46 );
      return r;
   }

   @Override
   public int getType()
   {
      // Stored on a control through setNomNoeudPersistance, so writeValue can tell whether a
      // cached node name belongs to this storage.
      return 0;
   }

   @Override
   public String readValue( PersistableControl control )
   {
      String result = null;

      String nodeName = buildNodeName( (UIElement)control );

      SharedPreferences prefs = getPreferences();
      if( prefs != null )
      {
         // When absent, the QUID defaults to 0 and the checksum to empty; the value is returned
         // only if both equal the control's.
         final long quid = prefs.getLong( nodeName + getSeparator() + prefKeys[2], 0 );
         final String chk = prefs.getString( nodeName + getSeparator() + prefKeys[3], "" );
         if( quid == control.getQUID() && chk.equals( control.getChecksum() ) )
         {
            result = prefs.getString( nodeName + getSeparator() + prefKeys[1], null );
         }
      }

      return result;
   }
   @Override
   public String readValueAt( String nodeName )
   {
      String result = null;

      // The split parts are normalized and lower-cased, then joined back, so the key matches the
      // one writeValueAt builds from the same name.
      String[] nodePath = splitNodeName( nodeName );
      SharedPreferences prefs = getPreferences();
      if( prefs != null )
         result = prefs.getString( nodePath[0] + getSeparator() + nodePath[1], null );

      return result;
   }

   @Override
   public void writeValue( PersistableControl control, String value )
   {
      // The cached node name is reused only when it is non-empty and was set by this storage type;
      // otherwise it is rebuilt.
      String nodeName = control.getNomNoeudPersistance();
      if( nodeName.equals( "" ) || control.getTypeSupportPersistance() != getType() )
      {
         nodeName = buildNodeName( (UIElement)control );
         control.setNomNoeudPersistance( nodeName, getType() );
      }

      // A null value is stored as an empty string.
      if( value == null )
         value = "";

      SharedPreferences prefs = getPreferences();
      if( prefs != null )
      {
         // All three keys are put through one editor, so the single commit saves them together.
         SharedPreferences.Editor editor = prefs.edit();

         //EN : Store the information about the data
         editor.putString( nodeName + getSeparator() + prefKeys[1], value );
         editor.putLong( nodeName + getSeparator() + prefKeys[2], control.getQUID() );
         editor.putString( nodeName + getSeparator() + prefKeys[3], control.getChecksum() );

         //EN : Save the data
         editor.commit();
      }
   }

   @Override
   public void writeValueAt( String nodeName, String value )
   {
      String[] nodePath = splitNodeName( nodeName );

      SharedPreferences prefs = getPreferences();
      if( prefs != null )
      {
         SharedPreferences.Editor editor = prefs.edit();
         // Only the value key is written, with no QUID or checksum.
         editor.putString( nodePath[0] + getSeparator() + nodePath[1], value );
         editor.commit();
      }
   }

   @Override
   public boolean clearAll()
   {
      // True whenever preferences were available, whatever commit returns; clear() removes every
      // key in this preferences set, not only persistence keys.
      boolean result = false;
      SharedPreferences prefs = getPreferences();
      if( prefs != null )
      {
         SharedPreferences.Editor editor = prefs.edit();
         editor.clear();
         editor.commit();
         result = true;
      }

      return result;
   }

   @Override
   public String[] splitNodeName( String nodeName )
   {
      if( nodeName == null )
         nodeName = "";
      nodeName = nodeName.replaceAll( prefKeys[0], "" );

      // After nextToken, countTokens() == 0 marks the last token, which becomes the name; all
      // earlier tokens build the parent part.
      StringTokenizer st = new StringTokenizer( nodeName, "" );
      StringBuffer parentNode = new StringBuffer( "" );
      String name = "";

      while( st.hasMoreElements() )
      {
         String value = st.nextToken();
         if( st.countTokens() == 0 )
            name = value;
         else
         {
            if( !parentNode.equals( "" ) )
               parentNode.append( "" );
            parentNode.append( value );
         }
      }
      // Both parts are normalized and lower-cased so they match keys built from buildNodeName.
      return new String[]{
            StringUtils.normalize( parentNode.toString() ).toLowerCase(),
            StringUtils.normalize( name ).toLowerCase()
      };
   }

   @Override
   public boolean removeValue( String nodeName )
   {
      // Stays false when preferences are unavailable or nothing matched.
      boolean result = false;

      String[] nodePath = splitNodeName( nodeName );

      SharedPreferences prefs = getPreferences();
      if( prefs != null )
      {
         SharedPreferences.Editor editor = prefs.edit();
         String valueKey = nodePath[0] + getSeparator() + nodePath[1];
         //EN : On regarde si la valeur indiquée est bien une valeur et non un noeud
         if( prefs.contains( valueKey ) )
         {
            editor.remove( valueKey );
            result = true;
         }
         else
         {
            // The removals go through the editor rather than this key set, so iterating it is not
            // disturbed.
            Set<String> keys = prefs.getAll().keySet();

            Iterator<String> iter = keys.iterator();
            while( iter.hasNext() )
            {
               String key = iter.next();
               // A key counts as a child when it starts with the parent part and its last
               // separator sits right after that part.
               if( key.startsWith( nodePath[0] )
                   && key.lastIndexOf( getSeparator() ) == nodePath[0].length() )
               {
                  editor.remove( key );
                  result = true;
               }
            }
         }

         // Commit runs only when at least one key was removed.
         if( result )
            editor.commit();
      }
      return result;
   }

   @Override
   public String getSeparator()
   {
      return "";
   }

   /**
    * This storage keeps no window, cell or geometry data: these write methods do nothing.
    */
   @Override
   public void writeInfo( String nodeName, String position, String size,
           String state, String checksum )
   {}
   @Override
   public void writeCellInfo( String nodeName, String value, String col, String row,
           String colWidth, String align, String format, String checksum, boolean isCell )
   {}
   @Override
   public void writeWindowInfo( String position, String size, boolean minimized,
           boolean multiClick, boolean autoOpen, boolean isMaximized )
   {}
   /**
    * The read methods here return null, which callers must treat as nothing stored.
    */
   @Override
   public WDEntier[] readAllBounds()
   {
      return null;
   }
   @Override
  public WDEntier[] readWindowBounds( WDFenetre win )
   {
      return null;
   }
   @Override
  public WDEntier[] readNodeBounds( UIElement control )
   {
      return null;
   }
   @Override
   public WDEntier readIntValue( PersistableControl control )
   {
      return null;
   }
   @Override
  public String buildNodeName( UIElement control )
   {
      // Same rules as FileStorage's version except that columns use buildColumnPath and the result
      // is lower-cased, keeping it equal to the parts splitNodeName produces.
      StringBuffer result = new StringBuffer( "" );
      if( control.isFenetre() )
      {
         result.append( control._getNom() );
      }
      else if( control.isColonne() )
         result.append( buildColumnPath( control ) );
      else if( control.isChamp() )
      {
         result.append( control.getFenetreMere().getNomFenetre() );
         result.append( buildParentPath( "", (PersistableControl)control, "" ) );
         result.append( "" ).append( control._getNom() );
      }
      String nodeName = StringUtils.normalize( result.toString() ).toLowerCase();
      control.setNomNoeudPersistance( nodeName, getType() );
      return nodeName;
   }
}
