package com.briridor.virtuososdk.download;

import android.net.Uri;
import android.text.TextUtils;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Main implementation of the {@link IDownloader} interface
 *
 */
public final class DownloaderImpl implements IDownloader, IDownloaderControl,RejectedExecutionHandler
{

    /**
     *  Thread pool for download tasks
     */
    CnCThreadPoolExecutor threadPool;

    /**
     * Executor for work other than the download threads themselves; it is never assigned in this
     * class.
     */
    ExecutorService messageExecutor;

    ExecutorService downloadExecutor;

    private IRegistryInstance registry;

    /**
     * Thread that downloads one asset for its owner and reports progress back through
     * owner.enqueueAssetUpdate.
     */
    static class DownloadThread extends Thread
    {
        private DownloaderImpl owner;
        private IEngVAsset asset;
        private AtomicInteger counter = new AtomicInteger();
        @SuppressWarnings("unused")
        private String path;

        /**
         * Publishes the new current size only for asset types 1 and 9.
         * @param size the current downloaded size
         */
        private void reportProgress (double size)
        {
            if (asset.getType() == 1 || asset.getType() == 9)
            {
                asset.setCurrentSize (size);
                owner.enqueueAssetUpdate (asset,this);
            }
        }

        /**
         * Returns the name after "filename=", skipping one more character so a leading quote is
         * dropped. With a disposition of attachment; filename="a.mp4" the name starts at the "a"
         * and ends before the next quote, giving a.mp4. Returns null when the header is empty or
         * the name would start at or past its end.
         */
        private String getFileNameFromHeader(URLConnection connection)
        {
            String disposition = connection.getHeaderField("Content-Disposition");
            if(TextUtils.isEmpty(disposition))
            {
                return null;
            }
            int index = disposition.indexOf("filename=");
            // The index must be above zero, so a header that begins with "filename=" yields null.
            if(index > 0 && index+10 < disposition.length())
            {
                String name = disposition.substring(index + 10).trim();
                // Assumes a closing quote; without one indexOf returns -1 and substring throws.
                index = name.indexOf('"');
                name = name.substring(0,index);
                return name;
            }
            return null;

        }

        /**
         * Returns the string unchanged when java.net.URL and toURI both accept it. Otherwise
         * rebuilds it from scheme, authority, path and decoded query values with Uri.Builder so
         * that they are encoded again. If the rebuild throws, the input string is returned as
         * given.
         */
        private String fixUrl(String urlString)
        {
            try
            {
                URL url = new URL(urlString);
                url.toURI();
            }
            catch (Exception exception)
            {
                CnCLogger.Log.w("Illegal URL attempting to fix: " + urlString);
                Uri.Builder uriBuilder = new Uri.Builder();
                try
                {
                    Uri inputUri = Uri.parse(urlString);
                    String scheme = inputUri.getScheme();
                    String authority = inputUri.getAuthority();
                    String path = inputUri.getPath();

                    uriBuilder.scheme(scheme).authority(authority).path(path);
                    // Each key is written once, with the first value getQueryParameter gives, so
                    // repeated keys collapse to one.
                    Set<String> queryParam = getQueryParameterNames(inputUri);
                    for (String key : queryParam) {
                        uriBuilder.appendQueryParameter(key, Uri.decode(inputUri.getQueryParameter(key)));
                    }
                    urlString = uriBuilder.toString();

                    CnCLogger.Log.w("Fixed URL: " + urlString);
                } catch (Exception ignored) {
                }
            }
            return urlString;
        }

        /**
         * Collects the distinct keys of the query, taking text before the first '=' in each '&'
         * part. A null uri gives an empty set.
         */
        private Set<String> getQueryParameterNames(Uri uri) {
            Set<String> parameterNames = new HashSet<>();
            if(uri == null){
                return parameterNames;
            }
            // getQuery returns null when there is no query, so this line throws; inside fixUrl
            // that is caught and the input URL is kept.
            String[] parameters = uri.getQuery().split("&");
            if(parameters == null){
                return parameterNames;
            }
            for (String parameter : parameters) {
                String[] keyAndValue = parameter.split("=");
                if(keyAndValue != null) {
                    parameterNames.add(keyAndValue[0]);
                }
            }
            return parameterNames;
        }


        /**
         * Maps potentialCode to a status value. For potentialCode 0, code 2, 3 and 4 give 15, 16
         * and 17. Any other code with 0, and potentialCode 6, fall through to 18. Values outside 0
         * to 8 give 14.
         */
        private int mapStatusCode(int potentialCode, int code)
        {
            switch(potentialCode)
            {
                case 0:
                {
                    if(code == 2)
                    {
                        return 15;
                    }
                    if(code == 3)
                    {
                        return 16;
                    }
                    if(code == 4)
                    {
                        return 17;
                    }
                    break;
                }
                case 1:
                {
                    return 1;
                }
                case 2:
                {
                    return 3;
                }
                case 3:
                {
                    return 4;
                }
                case 4:
                {
                    return 5;
                }
                case 5:
                {
                    return 2;
                }
                case 6:
                {
                    break;
                }
                case 7:
                {
                    return 7;
                }
                case 8:
                {
                    return 19;
                }
                default:
                {
                    return 14;
                }
            }
            return 18;
        }


        /**
         * Maps errorCode to a status value; codes not listed give 1. The appSpace flag does not
         * change the result.
         */
        private int mapErrorCode(int errorCode, boolean appSpace)
        {
            switch(errorCode) {
                case 0:
                {
                    return 10;
                }
                case 6:
                case 518:
                {
                    return 4;
                }
                case 27:
                {
                    return 18;
                }
                case 515:
                case 16:
                case 8:
                {
                    return 5;
                }
                case 12:
                {
                    return 3;
                }
                case 13:
                case 17:
                {
                    return 11;
                }
                case 23:
                {
                    return 16;
                }
                case 24:
                {
                    return 17;
                }
                case 9:
                {
                    return 6;
                }
                case 10:
                {
                    return 7;
                }
                case 19:
                {
                    return 12;
                }
                case 20:
                {
                    return 13;
                }
                case 21:
                {
                    return 14;
                }
                default:
                {
                    return 1;
                }
            }
        }

    }

}
