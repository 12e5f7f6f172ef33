package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

/** An element that takes a transformation matrix. */
public interface Transformable extends SvgNode {
    void setMatrix(Matrix matrix);

    Matrix getMatrix();
}
