/*
 * Container node whose only own state is a transform matrix. It is null until setMatrix is called
 * and is returned unchanged by getMatrix.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

/** A group of elements (g, defs). */
final class GroupElement extends SvgContainer implements Transformable {
    private Matrix matrix = null;

    @Override
    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public Matrix getMatrix() {
        return matrix;
    }
}
