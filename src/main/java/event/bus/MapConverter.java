package event.bus;

import java.util.Map;

/**
 * Converts objects to maps.
 */
interface MapConverter {
    /**
     * Transforms an object to a map.
     * @param object to transform
     * @return object as a map
     */
    Map toMap(Object object);

    /**
     * Counterpart to toMap.
     */
    Map toReverseMap(Object object);

    /**
     * Forwards both calls to AnnotatedMethodFinder's static helpers.
     */
    MapConverter DEFAULT = new MapConverter() {
        @Override
        public Map toMap(Object object) {
            return AnnotatedMethodFinder.toMap(object);
        }

        @Override
        public Map toReverseMap(Object object) {
            return AnnotatedMethodFinder.toReverseMap(object);
        }
    };
}
