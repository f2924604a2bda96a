package extensions

import androidx.lifecycle.t_2
import com.privoza.delta.common.policies.enforceOnStart
import welmetec.WelmeTecBinder

abstract class ViewModelExtensions {
    companion object {
        @JvmStatic
        fun WelmeTecBinder.toViewModel(): t_2 {
            return this.enforceOnStart();
        }
    }
}
