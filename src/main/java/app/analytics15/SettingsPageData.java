/*
 * Assembles analytics page data for a settings screen. SettingsBuilder holds sixteen string fields
 * preset to settings defaults and lets callers override the name, content levels 2 to 4, and the
 * day and hour. build then passes all values in a fixed order to the constructor, which hands them
 * unchanged to BasePageData. Fields without setters always keep their defaults.
 */
package app.analytics15;

/**
 * Page Data for Settings Page
 */
public class SettingsPageData extends BasePageData {

    /**
     * All arguments are positional strings of one type, so swapping two compiles without error;
     * the order must match BasePageData's constructor.
     */
    public SettingsPageData(String name,
                          String contentLevel1,
                          String contentLevel2,
                          String contentLevel3,
                          String contentLevel4,
                          String type,
                          String profileId,
                          String timeDay,
                          String timeHour,
                          String mvpd,
                          String authState,
                          String bu,
                          String sport,
                          String matchup,
                          String homeTeam,
                          String awayTeam
                            ){
        // Each argument passes through in the same order; this class adds no state of its own.
        super(name,
                contentLevel1,
                contentLevel2,
                contentLevel3,
                contentLevel4,
                type,
                profileId,
                timeDay,
                timeHour,
                mvpd,
                authState,
                bu,
                sport,
                matchup,
                homeTeam,
                awayTeam);
    }

    /**
     * The builder is mutable and its setters return void, so calls can't be chained. Each build
     * call creates a new object from the current field values, so one builder can yield several
     * page data objects.
     */
    public static class SettingsBuilder {
        /**
         * The name and levels 2 to 4 end with a colon, while level 1 does not.
         */
        private String name = "delta:Android:settings:";
        private String contentLevel1 = "delta:Android:settings";
        private String contentLevel2 = "delta:Android:settings:";
        private String contentLevel3 = "delta:Android:settings:";
        private String contentLevel4 = "delta:Android:settings:";
        private String type = "settings:detail";
        /**
         * profileId, timeDay and timeHour start as null and reach BasePageData as null unless set;
         * profileId has no setter.
         */
        private String profileId = null;
        private String timeDay = null;
        private String timeHour = null;
        private String mvpd = "no mvpd";
        private String authState = "not authenticated";
        private String bu = "acme";
        private String sport = "none";
        private String matchup = "none";
        private String homeTeam = "none";
        private String awayTeam = "none";

        /**
         * The setters store their argument as given, null included.
         */
        public void setName(String name){
            this.name = name;
        }

        public void setContentLevel2(String contentLevel2) {
            this.contentLevel2 = contentLevel2;
        }

        public void setContentLevel3(String contentLevel3) {
            this.contentLevel3 = contentLevel3;
        }

        public void setContentLevel4(String contentLevel4) {
            this.contentLevel4 = contentLevel4;
        }

        public void setTimeDay(String timeDay) {
            this.timeDay = timeDay;
        }

        public void setTimeHour(String timeHour) {
            this.timeHour = timeHour;
        }

        public SettingsPageData build(){
            return new SettingsPageData(name,
                    contentLevel1,
                    contentLevel2,
                    contentLevel3,
                    contentLevel4,
                    type,
                    profileId,
                    timeDay,
                    timeHour,
                    mvpd,
                    authState,
                    bu,
                    sport,
                    matchup,
                    homeTeam,
                    awayTeam);
        }
    }
}
