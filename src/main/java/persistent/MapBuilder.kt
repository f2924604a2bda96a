package persistent

// Eight path iterators, created up front
class MapBuilder<K, V>(builder: MapSource<K, V>) :
    BaseBuilder<K, V, K>(builder, Array(8) { KeyPathIterator<K, V>() })
