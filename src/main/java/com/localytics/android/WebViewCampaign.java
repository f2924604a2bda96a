/*
 * Base for campaigns shown in a web view: it holds the local creative Uri and a map of web view
 * attributes. tagCampaignEvent builds impression attributes through getImpressionEventAttributes
 * and logs the impression. It then tags the event under the subclass's conversion event name,
 * requests an upload and, when logging is on, logs every attribute pair. Parceling is left to
 * Campaign.
 */
package com.localytics.android;

import android.net.Uri;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public abstract class WebViewCampaign extends Campaign
{
    @Nullable protected Uri                 localCreativeUri;
    protected           Map<String,String>  webViewAttributes;

    protected WebViewCampaign(final Campaign.Builder<?> builder)
    {
        super(builder);
    }

    public @Nullable Uri getCreativeFilePath()
    {
        return localCreativeUri;
    }

    protected Map<String, String> getWebViewAttributes()
    {
        return webViewAttributes;
    }

    @NonNull protected abstract String getConversionEventName();

    @NonNull protected abstract Map<String, String> getExtraCampaignEventAttributes(@NonNull String actionString);

    void tagCampaignEvent(@NonNull LocalyticsDelegate delegate, @NonNull String action, final MarketingLogger logger, final String type)
    {
        try
        {
            // Any exception from the subclass hooks, the marketing logger or the delegate is
            // caught below and logged with the action, so callers never see it.
            final Map<String, String> eventAttributes = getImpressionEventAttributes(action);
            final String eventName = getConversionEventName();
            logger.logWebViewImpression(this, eventAttributes, type);

            delegate.tagEvent(eventName, eventAttributes);
            delegate.upload();
            // The key and value dump is built only when the delegate reports that logging is
            // enabled.
            if (delegate.isLoggingEnabled())
            {
                final StringBuilder sb = new StringBuilder();
                for (final Map.Entry<String, String> entry : eventAttributes.entrySet())
                {
                    sb.append(" Key = ").append(entry.getKey()).append(", Value = ").append(entry.getValue());
                }
                logger.log(Logger.LogLevel.VERBOSE, String.format("Marketing event tagged successfully.\n   Attributes Dictionary = \n%s", sb.toString()));
            }
        }
        catch (Exception e)
        {
            logger.log(Logger.LogLevel.ERROR, String.format("Failed to tag marketing action: %s", action), e);
        }
    }

    /**
     * Used to add any parameters to the event.
     *
     * @return a HashMap to add the event to.
     */
    /* package */ Map<String, String> getImpressionEventAttributes(@NonNull final String actionWebViewImpression)
    {
        // A new map is made on each call, and subclass extras are added after the schema keys, so
        // an extra with the same key replaces the schema value.
        Map<String, String> eventAttributes = new HashMap<>();

        eventAttributes.put("Schema Version - Client", String.valueOf(5));
        // A server schema version of 3 adds "3", while 0 leaves the key out entirely.
        if(getSchemaVersion() != 0)
        {
            eventAttributes.put("Schema Version - Server",  Long.toString(getSchemaVersion()));
        }

        // Add any extra attrs to eventAttributes.
        eventAttributes.putAll(getExtraCampaignEventAttributes(actionWebViewImpression));

        return eventAttributes;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags)
    {
        // Adds no fields, and the parcel constructor only calls super, so localCreativeUri and
        // webViewAttributes come back null after unparceling.
        super.writeToParcel(dest, flags);
    }

    protected WebViewCampaign(@NonNull Parcel in)
    {
        super(in);
    }
}
