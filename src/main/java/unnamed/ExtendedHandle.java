/*
 * Marker interface: a CameraChange subtype that declares no members of its own.
 */
package unnamed;

public interface ExtendedHandle extends CameraChange {
}
