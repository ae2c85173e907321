package app.sticker

import android.graphics.PointF

object TriangleGeometry {

    /**
     * Computes the cross product that tells which side of a line a point lies on.
     * The line is defined by the the defining points p2 and p3 and the
     * test point is p1.
     * Returns 0 for colinear points; the sign of the result gives the side.
     */
    fun orientation(p1: PointF, p2: PointF, p3: PointF): Float {
        // Argument order matters: swapping the line points flips the sign.
        return crossProduct(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y)
    }

    /**
     * Determines if the pt is inside the triangle defined by the vertices
     * Vertices may be given in either clockwise or anticlockwise order
     */
    fun isInsideTriangle(pt: PointF, v1: PointF, v2: PointF, v3: PointF): Boolean {
        // Each flag records whether pt lies on the negative side of one edge, walking v1 to v2 to
        // v3.
        val side1 = orientation(pt, v1, v2) < 0
        val side2 = orientation(pt, v2, v3) < 0
        val side3 = orientation(pt, v3, v1) < 0
        // Inside only when all three edges agree; this holds for either winding, and a point
        // exactly on an edge counts as positive.
        return side1 == side2 && side2 == side3
    }

    private fun crossProduct(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): Float {
        // For example p1=(0,1), p2=(1,0), p3=(0,0) gives (0)(0) - (1)(1) = -1.
        return (x1 - x3) * (y2 - y3) - (x2 - x3) * (y1 - y3)
    }
}
