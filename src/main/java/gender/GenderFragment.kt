/*
 * Presents the gender choice screen and forwards the picked position to its parent. newInstance
 * stores whether the screen opened from the profile, onCreate reads that flag, onAttach resolves
 * the parent listener, and onViewCreated sets the title and wires the adapter. A selection pops
 * the back stack when opened from the profile; otherwise it reveals the continue button, whose
 * click dismisses through the parent.
 */
package gender

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks4.IndexCallbacks
import app.callbacks4.TitleListener
import com.privoza.delta.commonuilib.FragmentUtils
import app.databinding.GenderSelectionBinding
import app.ui.instrumentation.ViewInstrumentation
import app.resources9.StringIds
import app.resources9.ViewIds

class GenderFragment : Fragment(), GenderAdapter.OnGenderSelectedListener, View.OnClickListener {
    companion object {
        fun newInstance(isFromProfile: Boolean): GenderFragment {
            val bundle = Bundle()
            bundle.putBoolean("isFromProfile", isFromProfile)
            val fragment = GenderFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    private var isFromProfile = false
    lateinit var listener: TitleListener
    /**
     * Built per fragment instance, so the adapter's selection changes stay within this screen;
     * Female starts selected.
     */
    private var genders: List<Gender> = Gender().getAll()
    private lateinit var binding: GenderSelectionBinding

    override fun onGenderSelected(gender: String, position: Int) {
        listener.setIndex(position)
        // From the profile the choice completes the screen at once; in the other flow the user
        // must confirm with the continue button.
        if (isFromProfile) {
            activity?.supportFragmentManager?.popBackStack()
        } else {
            binding.btnContinue.visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolves the parent through FragmentUtils; a missing one fails attachment immediately.
        listener = FragmentUtils.getParent(this, TitleListener::class.java)
            ?: throw IllegalArgumentException("$context must implement GenderSelectionListener")
        // The same parent must also implement IndexCallbacks, because onClick casts listener to it
        // without a check.
        if (listener !is IndexCallbacks) {
            throw IllegalArgumentException("$context must implement IapStepListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromProfile = arguments?.getBoolean("isFromProfile", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener.setTitle(getString(StringIds.gender))
        if (!isFromProfile) {
            binding.tvGenderTitle.visibility = View.VISIBLE
        }
        val layoutManager = LinearLayoutManager(context)
        binding.genderRecyclerView.layoutManager = layoutManager
        binding.genderRecyclerView.adapter = GenderAdapter(genders, this)
        binding.genderRecyclerView.addItemDecoration(
            DividerItemDecoration(
                binding.genderRecyclerView.context, layoutManager.orientation
            )
        )
        binding.btnContinue.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is set here, before onViewCreated and onGenderSelected use it.
        binding = GenderSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(view: View) {
        ViewInstrumentation.onViewClick(view)
        when (view.id) {
            ViewIds.btnContinue -> (listener as IndexCallbacks).onDismiss()
        }
    }
}
