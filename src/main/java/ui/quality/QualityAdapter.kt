/*
 * Adapter for a drop-down list of Quality options. The collapsed view shows displayValue and each
 * list row shows dropDownValue, each inflated from its own layout. Count and items come straight
 * from the list given to the constructor.
 */
package ui.quality

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.ui.instrumentation.ViewInstrumentation

internal class QualityAdapter(context: Context,
                              private val layoutResId: Int,
                              private val dropDownLayoutResId: Int,
                              private val values: MutableList<Quality>)
    : ArrayAdapter<Quality>(context, layoutResId, values) {

    override fun getCount(): Int = values.size

    override fun getItem(position: Int) = values[position]

    /**
     * Ids are simply positions, so an item's id changes if the list is reordered.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused when one is given. The layout's root must be a TextView, or
        // this cast fails.
        val view = convertView as TextView?
                ?: LayoutInflater.from(context).inflate(layoutResId, parent, false) as TextView
        ViewInstrumentation.setTextCharSequence(view, values[position].displayValue)
        return view
    }

    /**
     * Same reuse and TextView rule as getView, but with the drop-down layout and text.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as TextView?
                ?: LayoutInflater.from(context).inflate(dropDownLayoutResId, parent, false) as TextView
        ViewInstrumentation.setTextCharSequence(view, values[position].dropDownValue)
        return view
    }

}
