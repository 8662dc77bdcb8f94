package pickphoto;

/**
 * Source of the bounds around a detected face that the pick sheet is given.
 */
public interface BoundsSource {
}
