package clientfactory

import android.content.Context
import app.image2.ImageUriMapper
import app.startup6.ImageData
import j5.b_2
import j5.e_2

class ClientFactory {
    /**
     * The true flag and the ImageUriMapper registration for ImageData are set up before the final
     * build call.
     */
    fun buildClient(context: Context): e_2 =
        e_2
            .a_2(context)
            .f(
                true,
            ).d(
                b_2
                    .a_2()
                    .d(
                        ImageUriMapper(),
                        ImageData::class.java,
                    ).e(),
            ).b()
}
