/*
 * Declares three constants, ALL, LEFT and TOP, with no other members.
 */
package app.glide

enum class CropAnchor {
    ALL, LEFT, TOP;
}
