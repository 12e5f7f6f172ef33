package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.StreamUtils;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.dessin.style.LineCap;
import fr.pcsoft.wdjava.ui.dessin.style.LineJoin;

public class SvgDocumentHandler extends DefaultHandler2 {
    private static final int UNSET_INT = Integer.MIN_VALUE;
    /**
     * Valeur de propriété de style ignorée
     */
    private static final String IGNORED_STYLE_VALUE = decodeString(toCharArray(""));
    /**
     * Nom de la seconde balise dont le texte est conservé dans le document
     */
    private static final String SECONDARY_TEXT_TAG = decodeString(toCharArray(""));
    /**
     * Préfixe des couleurs au format RGB
     */
    private static final String RGB_PREFIX = decodeString(toCharArray(""));
    /**
     * Nom de la première balise dont le texte est conservé dans le document
     */
    private static final String PRIMARY_TEXT_TAG = decodeString(toCharArray(""));
    /**
     * Mot clé définissant une valeur nulle
     */
    private static final String NONE_KEYWORD = decodeString(toCharArray(""));
    /**
     * URI de l'espace de nom attendu pour certains attributs
     */
    private static final String NAMESPACE_URI = decodeString(toCharArray(""));
    /**
     * Préfixe des références vers une source de couleur
     */
    private static final String REFERENCE_PREFIX = decodeString(toCharArray(""));
    /**
     * URI de l'espace de nom des éléments pris en charge
     */
    private static final String ELEMENT_NAMESPACE_URI = decodeString(toCharArray(""));
    /**
     * Mot clé désignant la couleur prédéfinie
     */
    private static final String PREDEFINED_PAINT_KEYWORD = decodeString(toCharArray(""));
    /**
     * Définition des tableaux des chaines de caractères
     */
    private static final String[] STRINGS;
    /**
     * Document SVG évalué
     */
    private SvgDocument document = null;
    /**
     * Noeud courant en cours d'analyse
     */
    private SvgNode currentNode = null;
    /**
     * Outil d'analyse de valeur
     */
    private ValueParser scanner = null;
    /**
     * Flag indiquant si l'on est en train de collecter le texte d'un élément
     */
    private boolean collectingText = false;
    /**
     * Nom de la balise contenant le texte en cours de parcours
     */
    private String textTag = null;
    /**
     * Buffer de texte de l'élément en cours d'analyse
     */
    private StringBuilder textBuffer = null;
    /**
     * Flag indiquant si l'on est en train de sauter une partie du document, dans le cas où l'on détecte un élément qui n'est pas pris en charge
     */
    private boolean skipping = false;
    /**
     * Décompte des éléments à sauter
     */
    private int skipDepth = 0;
    /**
     * Flag indiquant si le parsage doit être fait en mode strict
     */
    private boolean strictMode = false;

    /**
     * Constructeur vide
     */
    SvgDocumentHandler() {
        super();
    }


    /**
     * Effectue un cast sécurisé vers une classe
     *
     * @param <T>        contraint vers la classe SvgNode
     * @param targetType classe cible
     * @param node       noeud à tester
     * @return le noeud désiré
     * @throws SvgException si le cast est impossible
     */
    private static final <T extends SvgNode> T checkedCast(Class<T> targetType, SvgNode node) throws SvgException {
        if (!targetType.isInstance(node))
            throw new SvgException(StringUtils.format(STRINGS[12], new String[]{node.getClass().getName()}));
        return (T) node;
    }

    /**
     * Extrait une taille de fonte depuis une chaine de caractères
     *
     * @param value chaine de caractères contenant la valeur indiquant de longueur
     * @return la longueur extraite
     * @throws SvgException si la longueur ne peut être extraite
     */
    private final Length parseFontSize(final String value) throws SvgException {
        if (value.equals(STRINGS[17]))
            return new Length(6.94f, SvgUnit.pt);
        else if (value.equals(STRINGS[23]))
            return new Length(8.33f, SvgUnit.pt);
        else if (value.equals(STRINGS[16]))
            return new Length(10.f, SvgUnit.pt);
        else if (value.equals(STRINGS[18]))
            return new Length(12.f, SvgUnit.pt);
        else if (value.equals(STRINGS[24]))
            return new Length(14.4f, SvgUnit.pt);
        else if (value.equals(STRINGS[19]))
            return new Length(17.3f, SvgUnit.pt);
        else if (value.equals(STRINGS[15]))
            return new Length(20.7f, SvgUnit.pt);
        else if (value.equals(STRINGS[20]))
            return new Length(83.33f, SvgUnit.percent);
        else if (value.equals(STRINGS[21]))
            return new Length(120.f, SvgUnit.percent);
            // On tente de parser la chaine fourni
        else {
            final Length length = parseLengthValue(value);

            if (length == null)
                throw new SvgException(STRINGS[22] + value);

            return length;
        }
    }

    /**
     * Ajoute un arc d'ellipse au chemin sous forme de courbes de Bezier
     */
    private static void addArc(float xi, float yi, float rx, float ry, float phi, boolean large, boolean sweep,
                               float xf, float yf, Path path) {
        // Ignorons les valeurs incorrectes
        if (xi == xf && yi == yf)
            ;
            // Ajoute une ligne droite si le rayon est nul
        else if (rx == 0 || ry == 0)
            path.lineTo(xf, yf);
        else {
            rx = Math.abs(rx);
            ry = Math.abs(ry);
            final float phiRadians = (float) Math.toRadians(phi % 360.);
            final double cosPi = Math.cos(phiRadians);
            final double sinPi = Math.sin(phiRadians);
            // Calcul les coordonnées de (x1', y1')
            final double dx1 = (xi - xf) / 2.;
            final double dy1 = (yi - yf) / 2.;
            final double x1 = sinPi * dy1 + cosPi * dx1;
            final double y1 = dx1 * -sinPi + dy1 * cosPi;
            double rx2 = rx * rx;
            double ry2 = ry * ry;
            final double x12 = x1 * x1;
            final double y12 = y1 * y1;
            // Agrandit les rayons s'ils sont trop petits
            final double delta = x12 / rx2 + y12 / ry2;
            if (delta > 1) {
                rx *= (float) Math.sqrt(delta);
                ry *= (float) Math.sqrt(delta);
                rx2 = rx * rx;
                ry2 = ry * ry;
            }
            final double rx2y12 = rx2 * ry2;
            final double rx2y112 = rx2 * y12;
            final double ry2x12 = ry2 * x12;
            final double temp = (rx2y12 - rx2y112 - ry2x12) / (ry2x12 + rx2y112);
            final double theta = (large == sweep ? -1 : 1) * Math.sqrt(temp < 0 ? 0 : temp);
            final double cx1 = rx * y1 / ry * theta;
            final double cy1 = theta * -(ry * x1 / rx);
            // Calcul le centre cx, cy
            final double cx = (xi + xf) / 2. + (cosPi * cx1 - sinPi * cy1);
            final double cy = cosPi * cy1 + sinPi * cx1 + (yi + yf) / 2.;
            // Mesurer l'angle de départ
            final double ux = (x1 - cx1) / rx;
            final double uy = (y1 - cy1) / ry;
            final double vx = (-x1 - cx1) / rx;
            final double vy = (-y1 - cy1) / ry;
            final double startAngle = Math.toDegrees((uy < 0 ? -1. : 1.) * Math.acos(ux / Math.sqrt(ux * ux + uy * uy)));
            double sweepAngle = Math.toDegrees(((ux * vy - vx * uy < 0) ? -1. : 1.)
                                                       * Math.acos((uy * vy + ux * vx) / Math.sqrt((ux * ux + uy * uy) * (vx * vx + vy * vy))));
            if (!sweep && sweepAngle > 0)
                sweepAngle -= 360.;
            else if (sweep && sweepAngle < 0)
                sweepAngle += 360.;
            final float[] curves = arcToBeziers(startAngle % 360., sweepAngle % 360.);
            // Applique la transformation sur les courbes de Bezier
            final Matrix matrix = new Matrix();
            matrix.postScale(rx, ry);
            matrix.postRotate(phi);
            matrix.postTranslate((float) cx, (float) cy);
            matrix.mapPoints(curves);
            // Remplace le dernier point par le point d'arrivée exact
            // qui est parfois un peu décalé suite aux calculs
            curves[curves.length - 2] = xf;
            curves[curves.length - 1] = yf;
            // Dessin des segments de la courbe de Bezier
            for (int i = 0; i < curves.length; ) {
                path.cubicTo(curves[i++], curves[i++], curves[i++], curves[i++], curves[i++], curves[i++]);
            }
        }
    }

    /**
     * Applique les attributs contenus dans les attributs SAX à un noeud
     *
     * @param node       noeud à modifier
     * @param attributes attributs à appliquer
     * @throws SvgException si un problème survient lors du parsage des attributs
     */
    private final void applyAttributes(SvgBaseNode node, Attributes attributes) throws SvgException {
        final int count = attributes.getLength();
        String localName;
        Property attrId;
        String value;
        String style = null;
        // Parcourt les attributs
        for (int i = 0; i < count; i++) {
            // Récupére le nom local
            localName = attributes.getLocalName(i);
            // Récupére l'identifiant de l'attribut
            attrId = Property.getAttributeByName(localName);
            // Récupére la valeur de l'attribut
            value = attributes.getValue(i).trim();
            // Traitement de l'attribut en fonction de son identifiant
            switch (Mappings.properties[attrId.ordinal()]) {
                case 1:
                    checkedCast(SvgElement.class, node).setId(value);
                    break;
                // Propriétés de style
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    applyStyleProperty(checkedCast(SvgElement.class, node).getOrCreateStyle(), attrId, value);
                    break;
                // Traitement particulier de la propriété de style, appliquée après les autres attributs
                case 24:
                    style = value;
                    break;
                // Matrices de transformation
                case 25:
                    checkedCast(Transformable.class, node).setMatrix(parseTransform(value));
                    break;
                case 26:
                    checkedCast(GradientElement.class, node).setMatrix(parseTransform(value));
                    break;
                // Traitement spécial du parsage d'un polygone
                case 27:
                    applyPoints(checkedCast(SvgElement.class, node), value);
                    break;
                // Attribut pris en compte uniquement dans l'espace de nom attendu
                case 28:
                    if (NAMESPACE_URI.equals(attributes.getURI(i))) {
                        checkedCast(SvgElement.class, node).setAttribute(attrId, value);
                    }
                    break;
                // Ratio
                case 29:
                    checkedCast(SvgElement.class, node).setAttribute(attrId, parseRatio(value));
                    break;
                // Valeur numérique
                case 30:
                    checkedCast(SvgElement.class, node).setAttribute(attrId, parseNumber(value));
                    break;
                // Texte
                case 31:
                case 32:
                    checkedCast(SvgElement.class, node).setAttribute(attrId, value);
                    break;
                // Liste de longueurs ou longueur seule
                case 33:
                case 34:
                case 35:
                case 36:
                    if (node instanceof TextContentElement) {
                        applyLengthList(attrId, checkedCast(SvgElement.class, node), value);
                        break;
                    }
                    checkedCast(SvgElement.class, node).setAttribute(attrId, parseLengthValue(value));
                    break;
                // Longueur seule
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                    checkedCast(SvgElement.class, node).setAttribute(attrId, parseLengthValue(value));
                    break;
                // Rectangle
                case 50:
                    checkedCast(SvgElement.class, node).setAttribute(attrId, parseRect(value));
                    break;
                // Données de chemin
                case 51:
                    checkedCast(SvgElement.class, node).setAttribute(attrId, parsePathData(value));
                    break;
                // Texte
                case 52:
                    checkedCast(SvgElement.class, node).setAttribute(attrId, value);
                    break;
                // Attributs non pris en charge
                case 53:
                case 54:
                    DebugLog.warning(STRINGS[29] + localName + STRINGS[28]);
                    break;
            }
        }
        // Application des propriétés de style
        if (style != null) {
            applyStyleDeclarations(checkedCast(SvgElement.class, node).getOrCreateStyle(), style);
        }
    }

    /**
     * Applique une liste de valeurs d'attribut à un attribut
     *
     * @param attrId  identifiant de l'attribut
     * @param element élément cible
     * @param values  pointeur vers la liste des valeurs à appliquer
     * @throws SvgException en cas d'erreur de parsage de la liste des valeurs
     */
    private final void applyLengthList(Property attrId, SvgElement element, String values) throws SvgException {
        if (StringUtils.isEmpty(values))
            throw new SvgException(STRINGS[85]);
        final ValueParser scanner = scannerFor(values);
        try {
            scanner.skipWhitespace();
            Length value;
            while (!scanner.isEnd()) {
                if ((value = scanner.parseLength()) == null)
                    throw new SvgException(STRINGS[84]);
                element.setAttribute(attrId, value);
                // Passe à la valeur suivante
                scanner.skipComma();
            }
        } finally {
            // Libère le pointeur
            scanner.reset();
        }
    }

    /**
     * Applique les données d'un polygone à partir de la chaine d'attribut fournie sous forme de chaine de caractères
     *
     * @param element élément possédant l'attribut points
     * @param value   pointeur sur la chaine contenant les coordonnées des points
     * @throws SvgException si le parsage des attributs échoue
     */
    private final void applyPoints(SvgElement element, String value) throws SvgException {
        final ValueParser scanner = scannerFor(value);
        try {
            scanner.skipWhitespace();
            float x, y;
            while (!scanner.isEnd()) {
                x = scanner.parseFloat();
                // Coordonnée X non valide
                if (Float.isNaN(x))
                    throw new SvgException(STRINGS[80]);
                scanner.skipComma();
                y = scanner.parseFloat();
                // Coordonnée Y non valide
                if (Float.isNaN(y))
                    throw new SvgException(STRINGS[79]);
                scanner.skipComma();
                // Ajoute la coordonnée à l'élément d'attribut
                element.setAttribute(Property.points, x);
                element.setAttribute(Property.points, y);
            }
        } finally {
            // Libère le pointeur
            scanner.reset();
        }
    }

    /**
     * Méthode appelée après la validation d'un noeud texte
     *
     * @param node       noeud à traiter
     * @param leadingWS  flag indiquant que le noeud est le premier de sa branche
     * @param trailingWS flag indiquant que le noeud est le dernier de sa branche
     */
    private void trimText(SvgNode node, boolean leadingWS, boolean trailingWS) {
        if (node instanceof TextContentElement) {
            final TextContentElement trunk = (TextContentElement) node;
            final int max = trunk.getChildCount();
            int i = 0;
            for (SvgBaseNode branch : trunk.getChildren()) {
                trimText(branch, i == 0, i >= max - 1);
                i++;
            }
        } else if (node instanceof TextNode) {
            final TextNode text = (TextNode) node;
            final String value = text.getText();
            if (!StringUtils.isEmpty(value)) {
                int length = value.length();
                int count = length;
                char[] source = value.toCharArray();
                int start = 0;
                // Supprime des espaces en début de chaine
                while (start < length && source[start] <= 0x20) {
                    start++;
                    count--;
                }
                // Supprime des espaces en fin de chaine
                while (count > 0 && source[start + count - 1] <= 0x20) {
                    count--;
                }

                if (count == 0) {
                    // Le noeud ne contient que des espaces et n'est ni le premier ni le dernier de la branche
                    if (!((leadingWS || trailingWS))) {
                        // Rétablit une espace
                        source[0] = 0x20;
                        start = 0;
                        count = 1;
                    }
                } else {
                    // On a conservé des caractères non vide
                    if (start > 0 && !leadingWS) {
                        // Déplace le pointeur au début et indique qu'une espace sera autorisée en début de chaine
                        source[--start] = 0x20;
                        count++;
                    }
                    if (start + count < value.length() && !trailingWS) {
                        // Indique qu'une espace sera autorisée en fin de chaine
                        source[start + count++] = 0x20;
                    }
                }

                // Remplace le texte du noeud par la chaine épurée
                text.setText(new String(source, start, count));
            }
        }
    }

    /**
     * Applique une propriété de style
     *
     * @param style    Objet de propriété auquel appliquer la propriété de style
     * @param property Identifiant de la propriété à appliquer
     * @param value    valeur de la propriété à appliquer
     * @throws SvgException si la valeur ne peut être appliquée à la cible
     */
    private final void applyStyleProperty(SvgStyle style, Property property, String value) throws SvgException {
        if (!StringUtils.isEmpty(value) && !value.equals(IGNORED_STYLE_VALUE)) {
            switch (Mappings.properties[property.ordinal()]) {
                case 2:
                    style.setFill(parsePaint(value));
                    break;
                case 3:
                    style.setFillOpacity(parseNumber(value));
                    break;
                case 4:
                    style.setStroke(parsePaint(value));
                    break;
                case 5:
                    style.setStrokeOpacity(parseNumber(value));
                    break;
                case 6:
                    style.setStrokeWidth(parseLengthValue(value));
                    break;
                case 7:
                    style.setStrokeLineCap(parseLineCap(value));
                    break;
                case 8:
                    style.setStrokeLineJoin(parseLineJoin(value));
                    break;
                case 9:
                    style.setStrokeMiterLimit(parseNumber(value));
                    break;
                case 10:
                    style.setStrokeDashArray(parseDashArray(value));
                    break;
                case 11:
                    style.setStrokeDashOffset(parseLengthValue(value));
                    break;
                case 12:
                    style.setOpacity(parseNumber(value));
                    break;
                case 13:
                    style.setColor(value.equals(PREDEFINED_PAINT_KEYWORD) ? Paint.PREDEFINED : parsePaint(value));
                    break;
                case 14:
                    applyFontShorthand(style, value);
                    break;
                case 15:
                    style.setFontFamilies(parseStringList(value));
                    break;
                case 16:
                    style.setFontSize(parseFontSize(value));
                    break;
                case 17:
                    style.setFontStyle(parseFontStyle(value));
                    break;
                case 18:
                    style.setFontWeight(parseFontWeight(value));
                    break;
                case 19:
                    style.setTextAnchor(parseTextAnchor(value));
                    break;
                case 20:
                    style.setDisplayed(parseDisplay(value));
                    break;
                case 21:
                    style.setVisible(parseVisibility(value));
                    break;
                case 22:
                    style.setStopColor(value.equals(PREDEFINED_PAINT_KEYWORD) ? Paint.PREDEFINED : parsePaint(value));
                    break;
                case 23:
                    style.setStopOpacity(parseNumber(value));
                    break;
                default:
                    DebugLog.warning(STRINGS[14] + property.name() + STRINGS[13]);
                    break;
            }
        }
    }

    /**
     * Applique une déclaration de fonte abrégée (style, taille et familles)
     *
     * @param style Objet de propriété auquel appliquer la fonte
     * @param value déclaration à analyser
     * @throws SvgException si une erreur survient lors de l'analyse de la déclaration
     */
    private final void applyFontShorthand(SvgStyle style, String value) throws SvgException {
        if (STRINGS[35].indexOf("" + value + "") != -1) {
            return;
        }
        final ValueParser scanner = scannerFor(value);
        String variant = null;
        int fontStyle = UNSET_INT;
        try {
            while (true) {
                final String token = scanner.readUntil('/');
                scanner.skipWhitespace();
                if (token == null)
                    throw new SvgException(STRINGS[36] + value);
                if (token.equals(STRINGS[33]))
                    continue;
                if (fontStyle == UNSET_INT) {
                    try {
                        fontStyle = parseFontStyle(token);
                    } catch (SvgException ignore) {
                    }
                    if (fontStyle != UNSET_INT)
                        continue;
                }
                if (variant == null && token.equals(STRINGS[34])) {
                    variant = token;
                    continue;
                }
                final Length size = parseFontSize(token);
                if (scanner.consumeChar('/')) {
                    scanner.skipWhitespace();
                    final String lineHeight = scanner.readUntil(' ');
                    if (lineHeight == null)
                        throw new SvgException(STRINGS[37]);
                    // La hauteur de ligne est seulement validée
                    parseLengthValue(lineHeight);
                    scanner.skipWhitespace();
                }
                style.setFont(parseStringList(scanner.remaining()), fontStyle, size, UNSET_INT);
                return;
            }
        } finally {
            // Libère le pointeur
            scanner.reset();
        }
    }

    /**
     * Extrait des propriétés de style depuis une chaine de caractères formatée
     *
     * @param style Objet de propriété auquel appliquer les propriétés de style
     * @param value chaine de caractères formaté
     * @throws SvgException si une erreur survient pendant le parsage
     */
    private final void applyStyleDeclarations(SvgStyle style, String value) throws SvgException {
        Property attrId;
        value = value.replaceAll(STRINGS[25], "");
        // Ouvre le pointeur d'analyse
        final ValueParser scanner = scannerFor(value);
        try {
            String propertyName;
            String propertyValue;
            while (true) {
                // Extrait le nom de la propriété
                propertyName = scanner.readUntil(':');
                // Saute les caractères parasite
                scanner.skipWhitespace();
                // Si le caractère suivant n'est pas le séparateur entre nom et valeur, on arrête
                if (!scanner.consumeChar(':'))
                    break;
                // Saute les caractères parasite
                scanner.skipWhitespace();
                // Extrait la valeur de la propriété
                propertyValue = scanner.readUntil(';');
                // Arrête si la valeur de la propriété n'a pas pu être parsé
                if (propertyValue == null)
                    break;
                // Saute les caractères parasite
                scanner.skipWhitespace();
                // La déclaration n'est appliquée que si elle se termine par un ";" ou par la fin de la chaine
                if (scanner.isEnd() || scanner.consumeChar(';')) {
                    // Convertit le nom de la propriété en identifiant
                    attrId = Property.getAttributeByName(propertyName);
                    if (attrId != null)
                        applyStyleProperty(style, attrId, propertyValue);
                    scanner.skipWhitespace();
                }
            }
        } finally {
            // Libére l'évaluateur
            scanner.reset();
        }
    }

    /**
     * Découpe un arc en une liste de courbes de Bezier
     *
     * @param startAngle l'angle de départ
     * @param sweep      l'angle à parcourir
     * @return un tableau de points de contrôle
     */
    private static float[] arcToBeziers(double startAngle, double sweep) {
        // Nombre de courbes de Bezier
        final int numSegments = (int) Math.ceil(Math.abs(sweep) / 90.);
        final double startRadians = Math.toRadians(startAngle);
        final float stepSize = (float) (Math.toRadians(sweep) / numSegments);
        // Calcule la longueur de la tangente de contrôle
        final double tangentLength = (4 / 3.) * Math.sin(stepSize / 2.) / (1 + Math.cos(stepSize / 2.));
        // Tableau des résultats
        final float[] result = new float[numSegments * 6];
        int pointIndex = 0;
        for (int i = 0; i < numSegments; i++) {
            final double angle = i * stepSize + startRadians;
            final double cos = Math.cos(angle);
            final double sin = Math.sin(angle);
            // Calcule le premier point de contrôle
            result[pointIndex++] = (float) (cos - tangentLength * sin);
            result[pointIndex++] = (float) (cos * tangentLength + sin);
            final double nextAngle = angle + stepSize;
            final double nextCos = Math.cos(nextAngle);
            final double nextSin = Math.sin(nextAngle);
            // Calcule le second point de contrôle
            result[pointIndex++] = (float) (tangentLength * nextSin + nextCos);
            result[pointIndex++] = (float) (nextSin - tangentLength * nextCos);
            // Calcule le point de fin
            result[pointIndex++] = (float) nextCos;
            result[pointIndex++] = (float) nextSin;
        }
        return result;
    }

    /**
     * Extrait une liste de chaine de caractères depuis une chaine de caractères formaté
     *
     * @param value chaine de caractères formaté
     * @return une liste de chaines de caractères ou null si celle-ci n'a pas été trouvé
     * @throws SvgException si le parsage échoue
     */
    private final List<String> parseStringList(String value) throws SvgException {
        // Ouvre le pointeur d'analyse
        final ValueParser scanner = scannerFor(value);
        // Liste des valeurs extraits
        List<String> result = null;
        try {
            String string;
            while (!scanner.isEnd()) {
                // Extrait une chaine de caractères entre guillemets
                string = scanner.parseQuotedString();
                // Sinon extrait la chaine jusqu'au prochain séparateur
                if (string == null) {
                    string = scanner.readUntil(',');
                }
                // Si cette fois, on a toujours pas de chaine valide, on quitte
                if (string == null)
                    return result;
                // Instancie la liste si besoin
                if (result == null)
                    result = new LinkedList<>();
                // Ajoute la chaine au résultat
                result.add(string);
                // saute les caractères inutiles
                scanner.skipComma();
            }
            return result;
        } finally {
            // Libère le pointeur
            scanner.reset();
        }
    }

    /**
     * Extrait une couleur depuis une chaine de caractères
     *
     * @param value chaine de caractères contenant la valeur indiquant la couleur
     * @return la couleur extraite ou null si la couleur est nulle
     * @throws SvgException si la couleur ne peut être extrait
     */
    private final Paint parsePaint(String value) throws SvgException {
        // Référence vers une source
        if (value.startsWith(REFERENCE_PREFIX)) {
            int pos = value.indexOf(')');
            if (pos == -1)
                throw new SvgException("");
            // Extrait l'ID de la source
            final String id = value.substring(REFERENCE_PREFIX.length(), pos).trim();
            // Extrait la couleur alternative
            pos++;
            final String alternate = value.substring(pos).trim();
            // Evalue la couleur alternative si elle n'est pas nulle
            final Paint alternatePaint = alternate.length() > 0 ? parsePaint(alternate) : null;
            // Génère une couleur issue de l'inspection d'une source
            return new PaintReference(id, alternatePaint);
        } // Couleur non définie
        else if (value.equals(NONE_KEYWORD))
            return null;
            // Couleur prédéfinie
        else if (value.equals(PREDEFINED_PAINT_KEYWORD))
            return Paint.PREDEFINED;
        else if (value.charAt(0) == '#') {
            // Format hexadécimal
            String hex = value.substring(1);
            try {
                final int length = hex.length();
                if (length == 6) {
                    return RgbColor.fromRgb(Integer.parseInt(hex, 16));
                } else if (length == 3) {
                    int parsedValue = Integer.parseInt(hex, 16);
                    int finalValue = ((parsedValue & 0xF00) << 12) | ((parsedValue & 0xF00) << 8) | ((parsedValue & 0x0F0) << 8) | ((parsedValue & 0x0F0) << 4) | ((parsedValue & 0x00F) << 4) | (parsedValue & 0x00F);
                    return RgbColor.fromRgb(finalValue);
                }
            } catch (NumberFormatException ignore) {
            }
            throw new SvgException(STRINGS[91] + hex);
        } else if (value.toLowerCase().startsWith(RGB_PREFIX)) {
            // Couleur au format RGB
            // Supprime la fonction de la chaine
            final ValueParser scanner = scannerFor(value.substring(RGB_PREFIX.length()));
            try {
                // Saute les caractères parasites
                scanner.skipWhitespace();
                int color = 0;
                // Parcourt les 3 quantités
                for (int i = 2; i >= 0; i--) {
                    // Récupére le caractère séparateur si on n'est pas au début
                    if (i < 2 && !scanner.skipComma())
                        throw new SvgException(STRINGS[92]);
                    // Extrait la quantité
                    final int val = scanner.parseInt();
                    if (val == UNSET_INT)
                        throw new SvgException(STRINGS[93]);
                    // Affecte la quantité
                    color |= ((scanner.consumeChar('%') ? Math.max(0, Math.min(100, val)) * 255 / 100 : Math.max(0, Math.min(255, val))))
                            << (i * 8);
                }
                // Saute les espaces parasites
                scanner.skipWhitespace();
                // Si le text n'est pas balisée par une parenthèse fermante, on considère la couleur comme invalide
                if (!scanner.consumeChar(')'))
                    throw new SvgException(STRINGS[93]);
                return RgbColor.fromRgb(color);
            } finally {
                scanner.reset();
            }
        }
        // Couleur textuelle
        else {
            // Couleur système
            final SystemColor systemColor = SystemColor.getSystemColorByName(value);
            if (systemColor == null)
                throw new SvgException(STRINGS[90]);
            return RgbColor.fromRgb(systemColor.getColor());
        }
    }

    /**
     * Extrait un nombre à virgule flottante depuis une chaine de caractères
     *
     * @param value chaine de caractères contenant la valeur numérique
     * @return nombre à virgule flottante en simple précision extrait
     * @throws SvgException si le nombre n'a pu être extraite depuis la chaine de caractères
     */
    private final float parseNumber(String value) throws SvgException {
        if (!StringUtils.isEmpty(value)) {
            try {
                return Float.parseFloat(value);
            } catch (NumberFormatException ignore) {
            }
        }
        throw new SvgException(STRINGS[98] + value);
    }

    /**
     * Extrait une liste de longueurs utilisée pour rendre une forme en pointillé
     *
     * @param value chaine de caractères contenant la liste des longueurs
     * @return une liste de longueurs ou <strong>null</strong> si aucune longueur n'est utilisable
     * @throws SvgException si le parsage échoue
     */
    private final Length[] parseDashArray(String value) throws SvgException {
        // Si la ligne n'autorise pas le pointillé, on retourne une valeur nulle
        if (value.equals(NONE_KEYWORD))
            return null;
        // On ouvre le pointeur d'analyse
        final ValueParser scanner = scannerFor(value);
        try {
            scanner.skipWhitespace();
            if (!scanner.isEnd()) {
                // Parse la première valeur
                Length val = scanner.parseLength();
                // Aucune valeur valide
                if (val == null)
                    return null;
                float sum = val.getValue();
                // Si la valeur extraite est inférieure à zéro, on quitte
                if (sum < 0)
                    throw new SvgException(STRINGS[8]);
                // Création d'une liste de longueurs
                List<Length> dash = new LinkedList<>();
                dash.add(val);
                while (!scanner.isEnd()) {
                    // Parse d'autres valeurs
                    scanner.skipComma();
                    if ((val = scanner.parseLength()) == null)
                        throw new SvgException(STRINGS[9] + value);
                    final float length = val.getValue();
                    // Si la valeur extraite est inférieure à zéro, on quitte
                    if (length < 0)
                        throw new SvgException(STRINGS[8]);
                    dash.add(val);
                    sum += length;
                }
                // Si la somme est nulle, on considère que la liste des valeurs extraite est invalide
                if (sum == 0)
                    return null;
                // Conversion de la liste en tableau de longueurs
                final Length[] result = new Length[dash.size()];
                dash.toArray(result);
                return result;
            }
        } finally {
            // Libère le pointeur
            scanner.reset();
        }
        return null;
    }

    /**
     * Parse les données du path depuis la valeur de l'attribut
     *
     * @param path les données du path
     * @throws SvgException si le parsage échoue
     */
    private final Path parsePathData(String path) throws SvgException {
        final Path p = new Path();
        // Si le chemin ne contient aucune donnée valide alors on ignore la suite
        if (StringUtils.isEmpty(path))
            return p;
        // Point de départ de la forme
        float moveX = 0, moveY = 0;
        // Dernier point de contrôle ou dernier point atteint
        float ctrlX = 0, ctrlY = 0;
        // Ouvre un pointeur d'analyse
        final ValueParser scanner = scannerFor(path);
        try {
            // Extrait le type de commande
            int command = scanner.readChar();
            // La première commande doit être un déplacement
            if (command != 'M' && command != 'm')
                throw new SvgException(STRINGS[58]);
            // Position du curseur
            float curY = 0, curX = 0;
            loop:
            while (true) {
                // Avance au prochain caractère valide
                scanner.skipWhitespace();
                // Nouvelle position du curseur
                float nextY, nextX;
                switch (command) {
                    case 'A':
                    case 'a': {
                        final float rx = scanner.parseFloat();
                        scanner.skipComma();
                        final float ry = scanner.parseFloat();
                        // Angle de rotation de l'ellipse
                        scanner.skipComma();
                        final float angle = scanner.parseFloat();
                        scanner.skipComma();
                        final boolean large = scanner.parseFlag() != 0;
                        scanner.skipComma();
                        final boolean sweep = scanner.parseFlag() != 0;
                        // Point d'arrivée
                        scanner.skipComma();
                        ctrlX = scanner.parseFloat();
                        scanner.skipComma();
                        ctrlY = scanner.parseFloat();
                        // Si la taille de l'ellipse est incorrecte alors on abandonne la forme
                        if (Float.isNaN(ctrlY) || rx < 0 || ry < 0) {
                            DebugLog.warning(STRINGS[57]);
                            return p;
                        }
                        // Le point d'arrivée est relatif
                        if (command == 'a') {
                            ctrlX += curX;
                            ctrlY += curY;
                        }
                        addArc(curX, curY, rx, ry, angle, large, sweep, ctrlX, ctrlY, p);
                        nextY = ctrlY;
                        nextX = ctrlX;
                        break;
                    }
                    case 'C':
                    case 'S':
                    case 'c':
                    case 's': {
                        // Commande courbe de Bezier
                        final boolean smoothRepetition = command == 'S' || command == 's';
                        float x1, y1;
                        if (smoothRepetition) {
                            // Réflexion du dernier point de contrôle par rapport au curseur
                            y1 = 2 * curY - ctrlY;
                            x1 = 2 * curX - ctrlX;
                        } else {
                            // Récupére le premier point de contrôle
                            x1 = scanner.parseFloat();
                            scanner.skipComma();
                            y1 = scanner.parseFloat();
                            scanner.skipComma();
                        }
                        // Récupére le second point de contrôle et les coordonnées d'arrivée
                        ctrlX = scanner.parseFloat();
                        scanner.skipComma();
                        ctrlY = scanner.parseFloat();
                        scanner.skipComma();
                        nextX = scanner.parseFloat();
                        scanner.skipComma();
                        nextY = scanner.parseFloat();
                        if (Float.isNaN(nextY)) {
                            DebugLog.warning(STRINGS[57]);
                            return p;
                        }
                        if (command == 'c' || command == 's') {
                            nextX += curX;
                            nextY += curY;
                            // Le premier point de contrôle réfléchi est déjà absolu
                            if (!smoothRepetition) {
                                x1 += curX;
                                y1 += curY;
                            }
                            ctrlX += curX;
                            ctrlY += curY;
                        }
                        // Dessine la courbe de Bezier
                        p.cubicTo(x1, y1, ctrlX, ctrlY, nextX, nextY);
                        break;
                    }
                    case 'H':
                    case 'h':
                        ctrlX = scanner.parseFloat();
                        if (Float.isNaN(ctrlX)) {
                            DebugLog.warning(STRINGS[57]);
                            return p;
                        }
                        // Ajoute le décalage
                        if (command == 'h')
                            ctrlX += curX;
                        // On dessine la ligne, la position de Y ne change pas
                        p.lineTo(ctrlX, curY);
                        nextY = curY;
                        nextX = ctrlX;
                        break;
                    case 'L':
                    case 'l': {
                        ctrlX = scanner.parseFloat();
                        scanner.skipComma();
                        ctrlY = scanner.parseFloat();
                        if (Float.isNaN(ctrlY)) {
                            DebugLog.warning(STRINGS[57]);
                            return p;
                        }
                        // Transforme si besoin
                        if (command == 'l') {
                            ctrlX += curX;
                            ctrlY += curY;
                        }
                        // On dessine une ligne
                        p.lineTo(ctrlX, ctrlY);
                        nextY = ctrlY;
                        nextX = ctrlX;
                        break;
                    }
                    case 'M':
                    case 'm': {
                        ctrlX = scanner.parseFloat();
                        scanner.skipComma();
                        ctrlY = scanner.parseFloat();
                        if (Float.isNaN(ctrlY)) {
                            DebugLog.warning(STRINGS[57]);
                            return p;
                        }
                        // Transforme si besoin
                        if (command == 'm' && !p.isEmpty()) {
                            ctrlX += curX;
                            ctrlY += curY;
                        }
                        // On déplace le crayon sur le point souhaité
                        p.moveTo(ctrlX, ctrlY);
                        // Les coordonnées suivant un déplacement sont traitées comme des lignes
                        command = command == 'm' ? 'l' : 'L';
                        moveY = ctrlY;
                        moveX = ctrlX;
                        nextY = ctrlY;
                        nextX = ctrlX;
                        break;
                    }
                    case 'Q':
                    case 'T':
                    case 'q':
                    case 't': {
                        // Commande courbe quadratique
                        final boolean smoothQuadCurve = command == 'T' || command == 't';
                        if (smoothQuadCurve) {
                            // La position du point de contrôle est un miroir de symétrie
                            ctrlX = 2 * curX - ctrlX;
                            ctrlY = 2 * curY - ctrlY;
                        } else {
                            // Récupére le point de contrôle
                            ctrlX = scanner.parseFloat();
                            scanner.skipComma();
                            ctrlY = scanner.parseFloat();
                            scanner.skipComma();
                        }
                        // Point d'arrivée
                        nextX = scanner.parseFloat();
                        scanner.skipComma();
                        nextY = scanner.parseFloat();
                        if (Float.isNaN(nextY)) {
                            DebugLog.warning(STRINGS[57]);
                            return p;
                        }
                        if (command == 'q' || command == 't') {
                            nextX += curX;
                            nextY += curY;
                            // Le point de contrôle réfléchi est déjà absolu
                            if (!smoothQuadCurve) {
                                ctrlX += curX;
                                ctrlY += curY;
                            }
                        }
                        // Dessine la courbe quadratique
                        p.quadTo(ctrlX, ctrlY, nextX, nextY);
                        break;
                    }
                    case 'V':
                    case 'v':
                        ctrlY = scanner.parseFloat();
                        if (Float.isNaN(ctrlY)) {
                            DebugLog.warning(STRINGS[57]);
                            return p;
                        }
                        // Ajoute le décalage
                        if (command == 'v')
                            ctrlY += curY;
                        // On dessine la ligne, la position de X ne change pas
                        p.lineTo(curX, ctrlY);
                        nextY = ctrlY;
                        nextX = curX;
                        break;
                    case 'Z':
                    case 'z':
                        // On ferme la forme et on retourne à la position de départ
                        p.close();
                        ctrlY = moveY;
                        ctrlX = moveX;
                        nextY = moveY;
                        nextX = moveX;
                        break;
                    default:
                        DebugLog.warning(STRINGS[56]);
                        break loop;
                }
                // Passe à la suite du document
                scanner.skipWhitespace();
                // Si on a atteint la fin du document, on sort
                if (scanner.isEnd())
                    return p;
                // Sinon la commande précédente est réutilisée si aucune nouvelle commande n'est indiquée
                if (scanner.isNextLetter())
                    command = scanner.readChar();
                curY = nextY;
                curX = nextX;
            }
        } finally {
            // On libére l'évaluateur
            scanner.reset();
        }
        return p;
    }

    /**
     * Recherche un identifiant de poids de fonte depuis la chaine de caractères fournie
     *
     * @param value chaine de caractères dont on recherche l'identifiant
     * @return identifiant du poids recherché
     * @throws SvgException si aucun poids n'a pu être trouvé
     */
    private final int parseFontWeight(String value) throws SvgException {
        if (value.equals(STRINGS[33]))
            return 400;
        else if (value.equals(STRINGS[96]))
            return 700;
        else if (value.equals(STRINGS[95]))
            return 1;
        else if (value.equals(STRINGS[97]))
            return -1;
            // Poids numérique
        else {
            final int numericValue;
            if ((numericValue = NumberParser.parseInt(value)) >= 100 && numericValue <= 900 && numericValue % 100 == 0) {
                return numericValue;
            }
        }
        throw new SvgException(STRINGS[94] + value);
    }

    /**
     * Extrait l'identifiant de l'alignement depuis la chaine de caractères fournie
     *
     * @param value chaine de caractères dont on recherche l'identifiant
     * @return identifiant de l'alignement recherché
     * @throws SvgException si l'alignement n'a pu être trouvé
     */
    private final int parseTextAnchor(String value) throws SvgException {
        if (value.equals(STRINGS[4]))
            return 0;
        else if (value.equals(STRINGS[7]))
            return 1;
        else if (value.equals(STRINGS[6]))
            return 2;
        throw new SvgException(STRINGS[5] + value);
    }

    /**
     * Parse une liste de transformations
     *
     * @return la nouvelle matrice de transformation
     * @throws SvgException en cas d'erreur de parsage de la matrice
     */
    private Matrix parseTransform(String value) throws SvgException {
        final Matrix result = new Matrix();
        final ValueParser scanner = scannerFor(value);
        try {
            float x, y;
            Matrix operation;
            String transformKeyword;
            scanner.skipWhitespace();
            while (!scanner.isEnd()) {
                if ((transformKeyword = scanner.parseFunctionName()) == null)
                    throw new SvgException(STRINGS[39]);
                // Transformation matricielle (a b c d e f) : x'=ax+cy+e et y'=bx+dy+f
                if (transformKeyword.equals(STRINGS[47])) {
                    scanner.skipWhitespace();
                    x = scanner.parseFloat();
                    scanner.skipComma();
                    y = scanner.parseFloat();
                    scanner.skipComma();
                    final float c = scanner.parseFloat();
                    scanner.skipComma();
                    final float d = scanner.parseFloat();
                    scanner.skipComma();
                    final float e = scanner.parseFloat();
                    scanner.skipComma();
                    final float f = scanner.parseFloat();
                    scanner.skipWhitespace();
                    // Fin de la fonction
                    if (Float.isNaN(f) || !scanner.consumeChar(')'))
                        throw new SvgException(STRINGS[38]);
                    // On calcule une matrice que l'on ajoute à celle en cours
                    operation = new Matrix();
                    operation.setValues(new float[]{x, c, e, y, d, f, 0, 0, 1});
                    result.preConcat(operation);
                } else if (transformKeyword.equals(STRINGS[40])) {
                    // Translation
                    scanner.skipWhitespace();
                    x = scanner.parseFloat();
                    y = scanner.parseOptionalFloat();
                    scanner.skipWhitespace();
                    // Fin de la fonction
                    if (Float.isNaN(x) || !scanner.consumeChar(')'))
                        throw new SvgException(STRINGS[50]);
                    // Si la valeur Y n'a pas été spécifié, alors sa valeur est égale à 0
                    if (Float.isNaN(y))
                        y = 0;
                    // On applique l'opération
                    result.preTranslate(x, y);
                } else if (transformKeyword.equals(STRINGS[51])) {
                    // Taille
                    scanner.skipWhitespace();
                    x = scanner.parseFloat();
                    y = scanner.parseOptionalFloat();
                    scanner.skipWhitespace();
                    if (Float.isNaN(x) || !scanner.consumeChar(')'))
                        throw new SvgException(STRINGS[49]);
                    // Si la valeur Y n'a pas été spécifié, alors sa valeur est égale à X
                    if (Float.isNaN(y))
                        y = x;
                    result.preScale(x, y);
                } else if (transformKeyword.equals(STRINGS[48])) {
                    // Rotation
                    float ox, oy, a;
                    // Accepte 1 ou 3 paramètres
                    scanner.skipWhitespace();
                    a = scanner.parseFloat();
                    ox = scanner.parseOptionalFloat();
                    oy = scanner.parseOptionalFloat();
                    scanner.skipWhitespace();
                    // Fin de la fonction
                    if (Float.isNaN(a) || !scanner.consumeChar(')'))
                        throw new SvgException(STRINGS[43]);
                    // Le centre de rotation n'a pas été spécifié
                    if (Float.isNaN(ox)) {
                        result.preRotate(a);
                    } else {
                        if (Float.isNaN(oy))
                            throw new SvgException(STRINGS[43]);
                        result.preRotate(a, ox, oy);
                    }
                } else if (transformKeyword.equals(STRINGS[42])) {
                    // Angle X
                    float xangle;
                    scanner.skipWhitespace();
                    xangle = scanner.parseFloat();
                    scanner.skipWhitespace();
                    // Fin de la fonction
                    if (Float.isNaN(xangle) || !scanner.consumeChar(')'))
                        throw new SvgException(STRINGS[46]);
                    result.preSkew((float) Math.tan(Math.toRadians(xangle)), 0);
                } else if (transformKeyword.equals(STRINGS[45])) {
                    // Angle Y
                    float yangle;
                    scanner.skipWhitespace();
                    yangle = scanner.parseFloat();
                    scanner.skipWhitespace();
                    // Fin de la fonction
                    if (Float.isNaN(yangle) || !scanner.consumeChar(')'))
                        throw new SvgException(STRINGS[44]);
                    result.preSkew(0, (float) Math.tan(Math.toRadians(yangle)));
                } else if (transformKeyword != null) {
                    // La transformation est inconnue
                    throw new SvgException(STRINGS[41]);
                }
                scanner.skipWhitespace();
            }
        } finally {
            // On libére l'évaluateur
            scanner.reset();
        }
        return result;
    }

    /**
     * Extrait une longueur depuis une chaine de caractères
     *
     * @param value chaine de caractères contenant la valeur indiquant de longueur
     * @return la longueur extraite
     * @throws SvgException si la longueur ne peut être extraite
     */
    private final Length parseLengthValue(String value) throws SvgException {
        if (StringUtils.isEmpty(value))
            throw new SvgException(STRINGS[11]);

        // On tente de parser la chaine fourni
        Length length;
        // Ouvre le pointeur d'analyse
        final ValueParser scanner = scannerFor(value);
        try {
            // Tente d'extraire une valeur
            length = scanner.parseLength();
            if (length == null)
                throw new SvgException(STRINGS[10] + value);
        } finally {
            // Libère le pointeur
            scanner.reset();
        }
        return length;
    }

    /**
     * Retourne un pointeur d'analyse initialisé avec la valeur fournie
     *
     * @param value valeur à analyser
     */
    private final ValueParser scannerFor(String value) {
        if (scanner == null || scanner.hasText()) {
            scanner = new ValueParser(value);
        } else
            scanner.setText(value);
        return scanner;
    }

    /**
     * Extrait un ratio, éventuellement exprimé en pourcentage
     *
     * @param value Valeur à analyser
     * @return valeur extraite, bornée entre 0 et 100
     * @throws SvgException si la chaine est invalide
     */
    private final float parseRatio(String value) throws SvgException {
        // Erreur si la chaine est vide
        if (StringUtils.isEmpty(value))
            throw new SvgException(STRINGS[60]);
        final int length = value.length();
        // Indique s'il y a une indication en pourcentage
        final boolean percent = value.charAt(length - 1) == '%';
        final String token = percent ? value.substring(0, length - 1) : value;
        try {
            final float result = Float.parseFloat(token);
            return Math.max(Math.min(100, percent ? result / 100 : result), 0);
        } catch (NumberFormatException e) {
            // Impossible de récupérer les valeurs
            throw new SvgException(STRINGS[59]);
        }
    }

    /**
     * Extrait un nombre entier depuis une chaine de caractères
     *
     * @param value Valeur à analyser
     * @return valeur extraite
     * @throws SvgException si la chaine est invalide
     */
    private final int parseInteger(String value) throws SvgException {
        int result;
        // Erreur si la chaine est vide
        if (StringUtils.isEmpty(value))
            throw new SvgException(STRINGS[83] + value);
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException ignore) {
            throw new SvgException(STRINGS[83] + value);
        }
        return result;
    }

    /**
     * Extrait un indicateur d'activation à partir d'une chaine de caractères
     *
     * @param value chaine de caractères
     * @return false si la valeur est nulle, true sinon
     * @throws SvgException si la chaine fourni n'est pas correcte
     */
    private final boolean parseDisplay(String value) throws SvgException {
        if (value.equals(STRINGS[72]) || value.equals(STRINGS[68]) || value.equals(STRINGS[71])
                || value.equals(STRINGS[65]) || value.equals(STRINGS[78]) || value.equals(STRINGS[77])
                || value.equals(STRINGS[74]) || value.equals(STRINGS[67]) || value.equals(STRINGS[70])
                || value.equals(STRINGS[69]) || value.equals(STRINGS[66]) || value.equals(STRINGS[64])
                || value.equals(STRINGS[63]) || value.equals(STRINGS[76]) || value.equals(STRINGS[62])
                || value.equals(STRINGS[73]) || value.equals(NONE_KEYWORD))
            return !value.equals(NONE_KEYWORD);
        throw new SvgException(STRINGS[75] + value);
    }

    /**
     * Extrait la valeur de la jointure ligne depuis la chaine de caractères fournie
     *
     * @param value chaine de caractères contenant la valeur
     * @return la valeur de jointure de ligne
     * @throws SvgException si la chaine ne peut être parsé
     */
    private final LineJoin parseLineJoin(String value) throws SvgException {
        if (STRINGS[30].equals(value))
            return LineJoin.MITER;
        else if (STRINGS[0].equals(value))
            return LineJoin.ROUND;
        else if (STRINGS[32].equals(value))
            return LineJoin.BEVEL;
        throw new SvgException(STRINGS[31] + value);
    }

    /**
     * Extrait un rectangle depuis une chaine formaté
     *
     * @param value chaine formaté
     * @return le rectangle extrait
     * @throws SvgException si la chaine ne peut être parse ou est incohérente
     */
    private final RectF parseRect(String value) throws SvgException {
        final float left, top, right, bottom;
        final ValueParser scanner = scannerFor(value);
        try {
            scanner.skipWhitespace();

            // Extrait la position X
            left = scanner.parseFloat();
            scanner.skipComma();
            // Extrait la position Y
            top = scanner.parseFloat();
            scanner.skipComma();
            // Extrait la largeur
            right = scanner.parseFloat();
            scanner.skipComma();
            // Extrait la hauteur
            bottom = scanner.parseFloat();
            if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom))
                throw new SvgException(STRINGS[82]);
            if (right < 0 || bottom < 0)
                throw new SvgException(STRINGS[81]);
        } finally {
            // Libère l'évaluateur
            scanner.reset();
        }
        return new RectF(left, top, left + right, top + bottom);
    }

    /**
     * Extrait le style de fonte à partir de la chaîne de caractère fournie
     *
     * @param value chaine de caractères source
     * @return l'identifiant du style extrait
     * @throws SvgException si le style ne peut être extrait
     */
    private final int parseFontStyle(String value) throws SvgException {
        int result;
        if (value.equals(STRINGS[33]))
            result = 0;
        else if (value.equals(STRINGS[88]))
            result = 2;
        else if (value.equals(STRINGS[89]))
            result = 2;
        else
            throw new SvgException(STRINGS[87] + value);
        return result;
    }

    /**
     * Extrait la terminaison de ligne depuis une chaine
     * de caractères
     *
     * @param value chaine de caractères source
     * @return l'identifiant de la terminaison de la ligne
     * @throws SvgException si le parsage échoue
     */
    private final LineCap parseLineCap(String value) throws SvgException {
        if (STRINGS[3].equals(value))
            return LineCap.BUTT;
        else if (STRINGS[0].equals(value))
            return LineCap.ROUNDED;
        else if (STRINGS[1].equals(value))
            return LineCap.SQUARE;
        throw new SvgException(STRINGS[2] + value);
    }

    /**
     * Effectue la lecture d'un champ de type booléenne
     *
     * @param value Valeur à analyser
     * @return valeur extraite
     * @throws SvgException si la chaine est invalide
     */
    private final boolean parseVisibility(String value) throws SvgException {
        if (value.equals(STRINGS[53]) || value.equals(STRINGS[54]) || value.equals(STRINGS[55]))
            ;
        else
            throw new SvgException(STRINGS[52] + value);
        return value.equals(STRINGS[53]);
    }

    private static String decodeString(char[] s) {
        for (int i = 0, l = s.length; l > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = (int) 47;
                    break;
                case 1:
                    key = (int) 5;
                    break;
                case 2:
                    key = (int) 105;
                    break;
                case 3:
                    key = (int) 13;
                    break;
                default:
                    key = (int) 107;
                    break;
            }

            s[i] ^= (char) key;
        }
        return new String(s).intern();
    }

    private static char[] toCharArray(String s) {
        char[] c = s.toCharArray();
        if (c.length == 1) {
            c[0] ^= (char) 107;
        }
        return c;
    }

    static {
        STRINGS = new String[]{
                decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
                decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
                decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
                decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
                decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
                decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
                decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
                decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
                decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
                decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
                decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray(""))
        };
    }

    /**
     * Analyse un document SVG depuis un flux, le flux est fermé à la fin de l'analyse
     *
     * @param stream flux contenant le document
     * @param flags  options d'analyse, le bit 1 active le mode strict
     * @return le document analysé
     * @throws SvgException si l'analyse échoue
     */
    public final SvgDocument parse(InputStream stream, int flags) throws SvgException {
        SvgDocument result;
        try {
            final boolean strict = (flags & 1) > 0;
            try {
                this.strictMode = strict;
                final SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XMLReader xmlReader = factory.newSAXParser().getXMLReader();
                // Désactive la résolution des entités externes
                try {
                    xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException ignore) {
                }
                xmlReader.setContentHandler(this);
                xmlReader.setProperty(STRINGS[26], this);
                xmlReader.parse(new InputSource(stream));
                result = this.document;
            } catch (ParseStopException stopException) {
                if (this.document == null) {
                    throw new SvgException(STRINGS[27]);
                }
                return this.document;
            } catch (Exception exception) {
                throw new SvgException(exception.getMessage());
            }
        } finally {
            StreamUtils.closeQuietly(stream);
        }
        return result;
    }

    /**
     * Libère les données de la dernière analyse
     */
    public void reset() {
        this.document = null;
        this.currentNode = null;
        this.scanner = null;
        this.textTag = null;
        this.textBuffer = null;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (!this.skipping) {
            if (this.collectingText) {
                if (this.textBuffer == null) {
                    this.textBuffer = new StringBuilder(length);
                }
                this.textBuffer.append(ch, start, length);
                return;
            }
            if (this.currentNode instanceof TextContentElement) {
                final TextContentElement container = (TextContentElement) this.currentNode;
                final SvgBaseNode lastChild = container.getLastChild();
                if (lastChild instanceof TextNode) {
                    ((TextNode) lastChild).appendText(new String(ch, start, length));
                    return;
                }
                container.addChild(new TextNode(new String(ch, start, length)));
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (!this.skipping) {
            if (StringUtils.isEmpty(uri) || uri.equals(ELEMENT_NAMESPACE_URI)) {
                if ((this.collectingText && localName.equals(PRIMARY_TEXT_TAG))
                        || localName.equals(SECONDARY_TEXT_TAG)) {
                    // Fin d'un élément dont le texte est conservé dans le document
                    this.collectingText = false;
                    if (this.textTag.equals(PRIMARY_TEXT_TAG) && this.textBuffer != null) {
                        this.document.setPrimaryText(this.textBuffer.toString());
                    } else if (this.textTag.equals(SECONDARY_TEXT_TAG) && this.textBuffer != null) {
                        this.document.setSecondaryText(this.textBuffer.toString());
                    }
                    this.textBuffer = null;
                } else {
                    final ElementType element = ElementType.getElementByName(localName);
                    if (element == ElementType.text) {
                        trimText(this.currentNode, false, false);
                    }
                    if (element.isContainer()) {
                        this.currentNode = this.currentNode.getParent();
                    }
                    // En mode strict, l'analyse s'arrête dès que le document a un élément racine
                    if (this.strictMode && this.document.getRootElement() != null) {
                        throw new ParseStopException();
                    }
                }
            }
            return;
        }
        this.skipDepth--;
        if (this.skipDepth <= 0) {
            this.skipping = false;
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        DebugLog.assertTrue(this.document == null, STRINGS[61]);
        this.document = new SvgDocument();
        this.currentNode = this.document;
        this.collectingText = false;
        this.textTag = null;
        this.textBuffer = null;
        this.skipping = false;
        this.skipDepth = 0;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (this.skipping) {
            this.skipDepth++;
            return;
        }
        if (!StringUtils.isEmpty(uri) && !uri.equals(ELEMENT_NAMESPACE_URI)) {
            return;
        }
        if (localName.equals(PRIMARY_TEXT_TAG) || localName.equals(SECONDARY_TEXT_TAG)) {
            this.collectingText = true;
            this.textTag = localName;
            return;
        }
        SvgElement childNode = null;
        switch (Mappings.elementTypes[ElementType.getElementByName(localName).ordinal()]) {
            case 1:
                childNode = new SvgRoot();
                break;
            case 2:
            case 3:
                childNode = new GroupElement();
                break;
            case 4:
                childNode = new UseElement();
                break;
            case 5:
                childNode = new PathShape();
                break;
            case 6:
                childNode = new RectShape();
                break;
            case 7:
                childNode = new CircleShape();
                break;
            case 8:
                childNode = new EllipseShape();
                break;
            case 9:
                childNode = new LineShape();
                break;
            case 10:
                childNode = new PolylineShape();
                break;
            case 11:
                childNode = new PolygonShape();
                break;
            case 12:
                childNode = new TextElement();
                break;
            case 13:
                childNode = new TSpanElement();
                break;
            case 14:
                childNode = new LinearGradientElement();
                break;
            case 15:
                childNode = new RadialGradientElement();
                break;
            case 16:
                childNode = new StopElement();
                break;
            case 17:
                childNode = new ImageElement();
                break;
            case 18:
                // Élément non pris en charge : on saute son contenu
                DebugLog.warning(STRINGS[86] + localName);
                this.skipping = true;
                this.skipDepth = 1;
                break;
            default:
                break;
        }
        if (childNode != null) {
            this.document.addChild(this.currentNode, childNode);
            applyAttributes(childNode, attributes);
            if (childNode instanceof SvgContainer) {
                this.currentNode = childNode;
            }
        }
    }
}
