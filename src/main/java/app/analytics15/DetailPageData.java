/*
 * Supplies the detail-page variant of the page data, which adds collection title, collection type
 * and playlist length through PageData. DetailBuilder holds a default for every field; callers
 * override some of them with setters and then call build, which passes every field positionally
 * into the constructor. The constructor always passes null as the collection length, so detail
 * pages never get a collection-length key.
 */
package app.analytics15;

/**
 * Page Data for Detail Page
 */
public class DetailPageData extends PageData {

    public DetailPageData(String name,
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
                          String collectionTitle,
                          String collectionType,
                          String sport,
                          String matchup,
                          String homeTeam,
                          String awayTeam,
                          String playlistLength){
        // All parameters are strings, so the order must match PageData exactly because a swapped
        // pair would still compile. The trailing null is the collection length.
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
            collectionTitle,
            collectionType,
            sport,
            matchup,
            homeTeam,
            awayTeam,
            playlistLength,
            null);
    }

    /**
     * The setters return void, so calls cannot be chained. build reads the current fields without
     * clearing them, so one builder can produce several pages.
     */
    public static class DetailBuilder {
        private String name = "delta:Android:detail:";
        private String contentLevel1 = "delta:Android:detail";
        private String contentLevel2 = "delta:Android:detail:";
        private String contentLevel3 = "delta:Android:detail::";
        private String contentLevel4 = "delta:Android:detail::";
        private String type = "detail::landing";
        /**
         * The profile id has no setter, so every built page stores a null profile id. Time and
         * collection fields left null become empty strings in the maps.
         */
        private String profileId = null;
        private String timeDay = null;
        private String timeHour = null;
        /**
         * The provider, authentication, business-unit, sport and team fields have no setters, so
         * every built page uses these defaults. The provider and authentication defaults equal the
         * placeholders the base class stores when the flag is off.
         */
        private String mvpd = "no mvpd";
        private String authState = "not authenticated";
        private String bu = "acme";
        private String sport = "none";
        private String matchup = "none";
        private String homeTeam = "none";
        private String awayTeam = "none";
        private String collectionTitle = null;
        private String collectionType = null;
        private String playlistLength = null;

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

        public void setType(String type) {
            this.type = type;
        }

        public void setCollectionTitle(String collectionTitle) {
            this.collectionTitle = collectionTitle;
        }

        public void setCollectionType(String collectionType) {
            this.collectionType = collectionType;
        }

        /**
         * If this is left null or set to "", the playlist-length key is left out of the page
         * parameters.
         */
        public void setPlaylistLength(String playlistLength) {
            this.playlistLength = playlistLength;
        }

        public void setTimeDay(String timeDay) {
            this.timeDay = timeDay;
        }

        public void setTimeHour(String timeHour) {
            this.timeHour = timeHour;
        }

        /**
         * Arguments follow the DetailPageData constructor order, where the collection title and
         * type sit between bu and sport and playlistLength comes last.
         */
        public DetailPageData build(){
            return new DetailPageData(name,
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
                collectionTitle,
                collectionType,
                sport,
                matchup,
                homeTeam,
                awayTeam,
                playlistLength);
        }
    }
}
