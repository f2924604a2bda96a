package ad.provider;

import android.text.TextUtils;

import app.virtuoso.bridge.LanguageSettingsExt;
import app.virtuoso.bridge.SettingsExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * A class that implements policy for language settings
 *
 */
public class ContentFlagPolicy implements LanguageSettingsExt {

    private boolean active = false;
    /**
     * Keys are lower-cased with Locale.US so lookups ignore case without locale-specific mappings.
     */
    private HashMap flagsByName = new HashMap();
    /**
     * The counts drop a flag again when a later entry for the same language replaces the entry
     * that set it.
     */
    private int downloadFlagCount = 0;
    private int playFlagCount = 0;
    private SettingsExt source;

    public ContentFlagPolicy(SettingsExt settings) {
        this.source = settings;
    }

    private String toKey(String language) {
        return language.toLowerCase(Locale.US);
    }

    /**
     * Checks whether content in the given language may be downloaded. Everything is
     * allowed when the language is empty or no download flags are set.
     *
     * @param language
     * @return <code>true</code> if the download is allowed, <code>false</code> if
     * not
     */
    @Override
    public boolean isDownloadAllowed(String language) {
        if (TextUtils.isEmpty(language)) {
            return true;
        }
        // With no entries or no download flags, every language is allowed.
        if (this.flagsByName.size() == 0) {
            return true;
        }
        if (this.downloadFlagCount == 0) {
            return true;
        }
        // Once any download flag exists, a language with no entry is refused.
        FlagEntry flag = (FlagEntry) flagsByName.get(toKey(language));
        // don't allow if no policy, or policy says don't download.
        return flag != null && flag.downloadFlag;
    }

    /**
     * Gets the language identifiers allowed for download.
     *
     * @return A list of the download language identifiers, or <code>null</code> if no
     * download flags are set
     */
    @Override
    public List getLanguages() {
        // Returns null rather than an empty list when no download flags exist; the names keep
        // their original case.
        List languages = null;
        if (hasDownloadFlags()) {
            languages = new ArrayList();
            for (Iterator iterator = this.flagsByName.values().iterator(); iterator.hasNext(); ) {
                FlagEntry flag = (FlagEntry) iterator.next();
                if (flag.downloadFlag) {
                    languages.add(flag.name);
                }
            }
        }
        return languages;
    }

    /**
     * Checks whether content in the given language may be played. Everything is
     * allowed when the language is empty or no play flags are set.
     *
     * @param language
     * @return <code>true</code> if the playback is allowed, <code>false</code> if
     * not
     */

    @Override
    public boolean isPlayAllowed(String language) {
        if (TextUtils.isEmpty(language)) {
            return true;
        }
        if (this.flagsByName.size() == 0) {
            return true;
        }
        // Play works like download: it is open until the first play flag is set, and after that an
        // unlisted language is refused.
        if (this.playFlagCount == 0) {
            return true;
        }
        FlagEntry flag = (FlagEntry) flagsByName.get(toKey(language));
        // don't allow if no policy, or policy says don't play.
        return flag != null && flag.playFlag;
    }

    /**
     * Gets the audio languages allowed for playback
     *
     * @return A list of allowed audio languages, or <code>null</code> if no play flags are set
     */
    @Override
    public List getAudioLanguages() {
        List languages = null;
        if (hasPlayFlags()) {
            languages = new ArrayList();
            for (Iterator iterator = this.flagsByName.values().iterator(); iterator.hasNext(); ) {
                FlagEntry flag = (FlagEntry) iterator.next();
                if (flag.playFlag) {
                    languages.add(flag.name);
                }
            }
        }
        return languages;
    }

    /**
     * Signals if download flags have been set
     *
     * @return <code>true</code> if there have been download flags set.
     */
    @Override
    public boolean hasDownloadFlags() {
        return this.downloadFlagCount > 0;
    }


    /**
     * Signals if any play flags have been set
     *
     * @return <code>true</code> if there have been play flags set.
     */
    @Override
    public boolean hasPlayFlags() {
        return this.playFlagCount > 0;
    }

    /**
     * Parse flags from a policy string and store them in the map.
     * Entries are separated by "," and each entry has the form
     * language::download::play
     * where "1" turns a flag on. Missing values leave the flag off.
     *
     * @param policyFlags
     */

    public void parseFlags(String policyFlags) {
        if (!TextUtils.isEmpty(policyFlags)) {
            // Entries are added to the existing map; a repeated language replaces the earlier
            // entry and the counts no longer include that earlier entry's flags.
            String[] entries = policyFlags.split(",");
            if (entries.length > 0) {
                for (String flagEntry : entries) {
                    String[] splitValue = flagEntry.split("::");
                    if (splitValue.length > 0) {
                        // For example, "en::1::0,fr::0::1" allows downloads for en and play for
                        // fr; an entry "de" sets no flags but still counts as a policy entry.
                        FlagEntry entry = new FlagEntry(
                                splitValue[0],
                                splitValue.length >= 2 ? splitValue[1].equals("1") : false,
                                splitValue.length == 3 ? splitValue[2].equals("1") : false);
                        if (entry.downloadFlag) {
                            downloadFlagCount++;
                        }
                        if (entry.playFlag) {
                            playFlagCount++;
                        }
                        FlagEntry previous = (FlagEntry) this.flagsByName.put(toKey(splitValue[0]), entry);
                        if (previous != null && previous.downloadFlag) {
                            downloadFlagCount--;
                        }
                        if (previous != null && previous.playFlag) {
                            playFlagCount--;
                        }
                    }
                }
            }
        }
    }

    private static class FlagEntry {
        public final String name;
        public final boolean downloadFlag;
        public final boolean playFlag;

        FlagEntry(String name, boolean download, boolean play) {
            this.name = name;
            this.downloadFlag = download;
            this.playFlag = play;
        }
    }
}
