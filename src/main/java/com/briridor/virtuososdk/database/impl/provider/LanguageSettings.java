/*
 * Keeps a per-language record of whether closed captions (cc) and audio may be used, and answers
 * whether a given language passes that filter. The map is keyed by the lowercased name, and each
 * entry holds the name as given plus two flags. Two counters track how many entries carry each
 * flag. An add or remove that changes a flag replaces the immutable entry and adjusts its counter.
 * Unless updates are suppressed, it then pushes the whole map as one string to the settings
 * object, while initialize reads that same string form back into the map without pushing anything.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.text.TextUtils;

import com.briridor.virtuososdk.client.ILanguageSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalLanguageSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Handles the user configuration of language filtering
 */
public class LanguageSettings implements IInternalLanguageSettings, app.virtuoso.bridge.LanguageSettingsExt {

    /**
     * Receives the full serialized string through updateLanguageSettings after each change that is
     * not suppressed.
     */
    private IInternalSettings settings;
    /**
     * Set while the allowAll methods remove many entries, so each removal skips its own push and a
     * single push follows at the end.
     */
    private boolean suppressUpdates = false;
    /**
     * Keyed by normalizeLanguage(name); add and remove keep an entry only while at least one flag
     * is set, but initialize stores entries even when both flags are "0".
     */
    private HashMap<String, LanguageEntry> languages = new HashMap<String, LanguageEntry>();
    /**
     * Number of entries whose ccAllowed is true; zero means captions are not filtered at all.
     */
    private int ccLanguageCount = 0;
    /**
     * Number of entries whose audioAllowed is true; zero means audio is not filtered at all.
     */
    private int audioLanguageCount = 0;

    /**
     * Constructor
     * @param s internal settings object
     */
    public LanguageSettings(IInternalSettings s)
    {
        settings = s;
    }

    /**
     * Normalize the language values we use in the map
     * @param language language to normalize
     * @return normalized value
     */
    private String normalizeLanguage(String language)
    {
        // Locale.US keeps keys the same whatever the device locale, so "EN" and "en" share one
        // key; a null language throws here, so add and remove reject null.
        return language.toLowerCase(Locale.US);
    }

    @Override
    public ILanguageSettings addCCLanguage(String language) {

        LanguageEntry newEntry = null;

        // Check for language in map
        if(languages.containsKey(normalizeLanguage(language)))
        {
            // only change the entry if cc is not yet allowed for this language
            LanguageEntry existingEntry = languages.get(normalizeLanguage(language));
            // If cc is already allowed nothing changes, so the counter is not raised twice for one
            // language and no update is pushed.
            if(!existingEntry.ccAllowed)
            {
                // Entries cannot be changed, so the audio flag is carried into a new one; the
                // stored name becomes the spelling passed this time.
                newEntry = new LanguageEntry(language, true, existingEntry.audioAllowed);
            }
        }
        else
        {
            // new language
            newEntry = new LanguageEntry(language, true, false);
        }

        if(newEntry!=null)
        {
            languages.put(normalizeLanguage(language), newEntry);
            // Raised only when an entry gains the cc flag, keeping the counter equal to the number
            // of entries with ccAllowed.
            ccLanguageCount++;
            if(!suppressUpdates)
            {
                settings.updateLanguageSettings(getSettingsString());
            }
        }

        return this;
    }

    @Override
    public LanguageSettings removeCCLanguage(String language) {

        // Lookup is by normalized key, so "FR" removes an entry added as "fr"; a missing entry, or
        // one without cc, leaves everything unchanged.
        LanguageEntry existingEntry = languages.get(normalizeLanguage(language));
        if(existingEntry!=null)
        {
            if(existingEntry.ccAllowed)
            {
                // change the entry, or remove entirely
                if(!existingEntry.audioAllowed)
                {
                    // With neither flag left the entry is dropped rather than kept with both flags
                    // off.
                    languages.remove(normalizeLanguage(language));
                }
                else
                {
                    languages.put(normalizeLanguage(language), new LanguageEntry(language, false, true));
                }
                ccLanguageCount--;
                if(!suppressUpdates)
                {
                    settings.updateLanguageSettings(getSettingsString());
                }
            }
        }
        return this;
    }

    @Override
    public void allowAllCCLanguages() {
        suppressUpdates = true;
        if(hasCCLanguagesConfigured())
        {
            // clear out any configurations, shallow copy key set into new list for iteration
            ArrayList<String> copy = new ArrayList(languages.keySet());
            for(String value : copy)
            {
                // Each key is passed back as the language, so an entry that keeps its audio flag
                // is stored again with its lowercase key as its name.
                removeCCLanguage(value);
            }
        }
        suppressUpdates = false;
        // Pushes even when nothing was configured, so the stored string is rewritten on every
        // call.
        settings.updateLanguageSettings(getSettingsString());
    }

    @Override
    public void allowAllAudioLanguages() {
        suppressUpdates = true;
        if(hasAudioLanguagesConfigured())
        {
            // clear out any configurations, shallow copy key set into new list for iteration
            ArrayList<String> copy = new ArrayList(languages.keySet());
            for(String value : copy)
            {
                removeAudioLanguage(value);
            }
        }
        suppressUpdates = false;
        settings.updateLanguageSettings(getSettingsString());
    }

    @Override
    public boolean hasCCLanguagesConfigured() {
        return ccLanguageCount>0;
    }

    @Override
    public boolean hasAudioLanguagesConfigured() {
        return audioLanguageCount>0;
    }

    @Override
    public boolean audioLanguageAllowed(String language)
    {
        // A null or empty language always passes, and so does every language when there are no
        // entries or no audio-flagged entry, so an empty configuration means no filter.
        if(TextUtils.isEmpty(language)){ return true; }

        if(languages.size()==0) {return true;}
        if(audioLanguageCount==0){return true;}

        // Once any audio language is configured, only languages whose entry has the audio flag
        // pass, and languages not in the map are rejected.
        LanguageEntry e = languages.get(normalizeLanguage(language));
        boolean audioAllowed = false;
        if(e!=null)
        {
            audioAllowed = e.audioAllowed;
        }
        return audioAllowed;
    }

    @Override
    public boolean ccLanguageAllowed(String language)
    {
        // Same rules as audioLanguageAllowed, using the cc flag and cc counter.
        if(TextUtils.isEmpty(language)){ return true; }

        if(languages.size()==0) {return true;}
        if(ccLanguageCount==0){return true;}

        LanguageEntry e = languages.get(normalizeLanguage(language));
        boolean ccAllowed = false;
        if(e!=null)
        {
            ccAllowed = e.ccAllowed;
        }
        return ccAllowed;
    }

    @Override
    public List<String> getConfiguredAudioLanguages()
    {
        // Returns null, not an empty list, when no audio language is configured. Order follows
        // HashMap iteration, not the order languages were added.
        ArrayList<String> list = null;
        if(hasAudioLanguagesConfigured())
        {
            list = new ArrayList<String>();
            for(LanguageEntry entry : languages.values())
            {
                if(entry.audioAllowed){
                    list.add(entry.name);
                }
            }
        }
        return list;
    }

    @Override
    public List<String> getConfiguredCCLanguages() {
        // Returns null, not an empty list, when no cc language is configured.
        ArrayList<String> list = null;
        if(hasCCLanguagesConfigured())
        {
            list = new ArrayList<String>();
            for(LanguageEntry entry : languages.values())
            {
                if(entry.ccAllowed){
                    list.add(entry.name);
                }
            }
        }
        return list;
    }

    /**
     * Expects comma-separated "name::cc::audio" items, e.g. "EN::1::0,fr::0::1" stores key "en"
     * (name "EN", cc) and key "fr" (audio), with both counters at 1. Items are added to the
     * current map, which is not cleared first.
     */
    public void initialize(String data) {

        if(!TextUtils.isEmpty(data))
        {
            // should have a comma delimited string containing the languages
            String parts[] = data.split(",");
            if(parts.length>0)
            {
                for(String s : parts)
                {
                    String[] languageParts = s.split("::");
                    if(languageParts.length>0)
                    {
                        // language name::cc allowed::audio allowed
                        // 1 = true
                        // 0 = false
                        boolean audio = false;
                        boolean cc = false;
                        if(languageParts.length>=2)
                        {
                            // Only the exact text "1" sets a flag and a missing field leaves it
                            // false, so an item of just "de" is stored with both flags off.
                            cc = languageParts[1].equals("1") ? true : false;
                        }
                        if(languageParts.length == 3)
                        {
                            audio = languageParts[2].equals("1") ? true : false;
                        }

                        LanguageEntry entry = new LanguageEntry(languageParts[0],
                                cc,
                                audio
                        );

                        // The new entry's flags are counted before the replaced entry's flags are
                        // subtracted, so reloading an unchanged name leaves the counters as they
                        // were.
                        if(entry.ccAllowed){ccLanguageCount++;}
                        if(entry.audioAllowed){audioLanguageCount++;}
                        // A repeated name replaces the earlier entry, whose flags leave the counters.
                        LanguageEntry previous = languages.put(normalizeLanguage(languageParts[0]), entry);
                        if(previous != null && previous.ccAllowed){ccLanguageCount--;}
                        if(previous != null && previous.audioAllowed){audioLanguageCount--;}
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole string from the map on each call and returns "" for an empty map; items
     * appear in HashMap iteration order, which initialize does not rely on.
     */
    protected String getSettingsString() {

        String value = "";
        StringBuilder builder;

        // do full stringify every time
        if(languages.size() == 0)
        {
            value = "";
        }
        else
        {
            builder = new StringBuilder();

            // flat file - comma delimited list - "lang1::ccflag::audioflag,lang2::ccflag::audioflag..."
            for(LanguageEntry entry : languages.values())
            {
                if(builder.length()>0){builder.append(",");}
                // The name as stored is written, and initialize normalizes it again to rebuild the
                // same key.
                builder.append(entry.name);
                builder.append("::");
                builder.append((entry.ccAllowed) ? "1" : "0");
                builder.append("::");
                builder.append((entry.audioAllowed) ? "1" : "0");
            }

            value = builder.toString();
        }

        return value;
    }

    @Override
    public LanguageSettings addAudioLanguage(String language) {
        LanguageEntry newEntry = null;

        // Check for language in map
        if(languages.containsKey(normalizeLanguage(language)))
        {
            // only change the entry if audio is not yet allowed for this language
            LanguageEntry existingEntry = languages.get(normalizeLanguage(language));
            // If audio is already allowed nothing changes, so the counter is not raised twice and
            // no update is pushed.
            if(!existingEntry.audioAllowed)
            {
                // The cc flag is carried into the new entry, and the stored name becomes the
                // spelling passed this time.
                newEntry = new LanguageEntry(language, existingEntry.ccAllowed, true);
            }
        }
        else
        {
            // new language
            newEntry = new LanguageEntry(language, false, true);
        }

        if(newEntry!=null)
        {
            languages.put(normalizeLanguage(language), newEntry);
            // Raised only when an entry gains the audio flag, keeping the counter equal to the
            // number of entries with audioAllowed.
            audioLanguageCount++;
            if(!suppressUpdates)
            {
                settings.updateLanguageSettings(getSettingsString());
            }
        }

        return this;
    }


    @Override
    public LanguageSettings removeAudioLanguage(String language) {
        LanguageEntry existingEntry = languages.get(normalizeLanguage(language));
        if(existingEntry!=null)
        {
            if(existingEntry.audioAllowed)
            {
                // change the entry, or remove entirely
                if(!existingEntry.ccAllowed)
                {
                    // With neither flag left the entry is dropped from the map.
                    languages.remove(normalizeLanguage(language));
                }
                else
                {
                    // Keeps cc and clears audio; the name is replaced with the spelling passed in,
                    // which is the lowercase key when called from allowAllAudioLanguages.
                    languages.put(normalizeLanguage(language), new LanguageEntry(language, true, false));
                }
                audioLanguageCount--;
                if(!suppressUpdates)
                {
                    settings.updateLanguageSettings(getSettingsString());
                }
            }
        }

        return this;
    }

    /**
     * Immutable record of one language, so any flag change puts a new instance into the map
     * instead of editing the old one.
     */
    private static class LanguageEntry
    {
        public final String name;
        public final boolean ccAllowed;
        public final boolean audioAllowed;

        LanguageEntry(String name, boolean ccAllowed, boolean audioAllowed)
        {
            this.name = name;
            this.ccAllowed = ccAllowed;
            this.audioAllowed = audioAllowed;
        }

    }

    /** LanguageSettingsExt's name of getConfiguredCCLanguages() (the "name::cc::audio" cc flag). */
    @Override
    public List getLanguages() {
        return getConfiguredCCLanguages();
    }

    /** LanguageSettingsExt's name of getConfiguredAudioLanguages(). */
    @Override
    public List getAudioLanguages() {
        return getConfiguredAudioLanguages();
    }
}
