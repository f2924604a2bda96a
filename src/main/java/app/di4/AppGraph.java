/*
 * Declares the objects a built graph hands out: a ProfileManager, a UserAgentProvider2, an
 * ErrorMessageProvider, a Network2, an ImagesHelper, a Moshi JsonAdapter.Factory and two Single
 * values. It also declares GraphFactory, whose create4 returns a graph.
 */
package app.di4;

import com.privoza.delta.network.adapter.ImagesHelper;
import com.squareup.moshi.JsonAdapter;

import app.error2.ErrorMessageProvider;

import app.network3.Network2;
import app.network3.ProfileManager;
import app.network3.UserAgentProvider2;

import io.reactivex.Single;

public interface AppGraph {

    interface GraphFactory{
        AppGraph create4();
    }

    ProfileManager getVastParser();

    UserAgentProvider2 getFeedRepository2();

    ErrorMessageProvider getSearchService();

    Single getJobScheduler();

    Network2 getDownloadManager2();

    Single getTaskScheduler();

    /**
     * 返回图片帮助类{@link ImagesHelper}
     */
    ImagesHelper getImagesHelper();

    JsonAdapter.Factory getJsonAdapterFactory();
}
