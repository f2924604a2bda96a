/*
 * Empty abstract class with no members and nothing to implement.
 */
package video.ads;

public abstract class AdPodBase {

}
