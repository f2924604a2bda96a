package textstyle

/**
 * Base of the span specs (FontSpec); FontSpec, its one subclass in the tree, calls only its constructor.
 */
abstract class SpanSpec
