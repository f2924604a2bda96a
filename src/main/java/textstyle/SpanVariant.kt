/*
 * Closed set of sixteen singleton cases. Because the class is sealed, a when over a SpanVariant
 * can list every case without an else branch, and each case is a single object compared by
 * identity.
 */
package textstyle

sealed class SpanVariant {
	object VariantA : SpanVariant()
	object VariantB : SpanVariant()
	object VariantC : SpanVariant()
	object VariantD : SpanVariant()
	object VariantE : SpanVariant()
	object VariantF : SpanVariant()
	object VariantG : SpanVariant()
	object VariantH : SpanVariant()
	object VariantI : SpanVariant()
	object VariantJ : SpanVariant()
	object VariantK : SpanVariant()
	object VariantL : SpanVariant()
	object VariantM : SpanVariant()
	object VariantN : SpanVariant()
	object VariantO : SpanVariant()
	object VariantP : SpanVariant()
}
