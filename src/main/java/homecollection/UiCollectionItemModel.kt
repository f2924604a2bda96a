/*
 * Pairs one row's view model with a validFor value and gives the pair value equality, so two
 * models are equal only when both fields match.
 */
package homecollection

import androidx.lifecycle.ViewModel

/**
 * Holds the view model of one collection row together with its [validFor] value.
 */
class UiCollectionItemModel(
    val viewModel: ViewModel,
    private val validFor: Long) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is UiCollectionItemModel) return false

        if (viewModel != o.viewModel) return false
        if (validFor != o.validFor) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = viewModel.hashCode()
        // Mixes the same fields equals compares, keeping equal models' hashes equal; validFor 5
        // adds 5 to 31 times the view model's hash.
        result = 31 * result + validFor.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiCollectionItemModel(viewModel=" + viewModel + ", validFor=" + validFor + ")"
    }
}
