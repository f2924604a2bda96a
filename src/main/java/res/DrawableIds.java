package res;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the drawable resources, each the number the packaged R.drawable gives its name.
 */
public abstract class DrawableIds {
    public static final int fox_news_store = R.drawable.fox_news_store;
}
