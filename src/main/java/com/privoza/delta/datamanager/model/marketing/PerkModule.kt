/*
 * Models a perk module's text and image plus a view-type delegate it forwards to. Equality and
 * hashing use the fields and the delegate's reported view type, and the companion builds
 * placeholder modules for a layout.
 */
package com.privoza.delta.datamanager.model.marketing

import androidx.annotation.LayoutRes
import com.privoza.delta.common.delegate.data.DefaultViewTypeDelegate
import com.privoza.delta.common.delegate.data.LayoutViewTypeDelegate
import com.privoza.delta.common.delegate.data.ViewTypeDelegate

data class PerkModule(
    val title: String,
    val subtitle: String,
    val message: String,
    val image: ImageDimensions = ImageDimensions(),
    val viewTypeDelegate: ViewTypeDelegate = DefaultViewTypeDelegate()
) : ViewTypeDelegate by viewTypeDelegate {

    /**
     * Compares viewType() results instead of delegate instances, so modules with separate
     * delegates reporting the same view type are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PerkModule) {
            other.title == title
                    && other.subtitle == subtitle
                    && other.message == message
                    && other.image == image
                    && other.viewType() == viewType()
        } else {
            // Any other type falls back to reference equality, which is false here.
            super.equals(other)
        }
    }

    /**
     * Hashes the same five values equals compares, so equal modules hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + viewType().hashCode()
        return result
    }

    companion object {
        /**
         * Hero modules get hero title and subtitle; others get an empty subtitle.
         */
        fun default(@LayoutRes perkModuleViewType: Int, isHeroModule: Boolean = false): PerkModule {
            return PerkModule(
                title = if (isHeroModule) "Hero module" else "Perk module",
                subtitle = if (isHeroModule) "Hero module subtitle" else "",
                message = "This is a default message",
                image = ImageDimensions(),
                viewTypeDelegate = object : ViewTypeDelegate by LayoutViewTypeDelegate(perkModuleViewType) {

                }
            )
        }
    }
}
