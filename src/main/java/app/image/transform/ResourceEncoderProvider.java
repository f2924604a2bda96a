package app.image.transform;

/** A {@link ResourceEncoder} that also provides an {@link Encoder} for the given options. */
public interface ResourceEncoderProvider extends ResourceEncoder {

   /**
    * Supplies an Encoder chosen for the given options.
    */
   Encoder getEncoder(Options2 options);
}
