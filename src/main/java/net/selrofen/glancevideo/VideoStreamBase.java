/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package net.selrofen.glancevideo;

public abstract
class VideoStreamBase
{
}
