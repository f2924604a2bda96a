package persistent

// Eight path iterators, created up front
class NodeIterator<K, V>(node: TrieNode<K, V>) :
    BaseIterator<K, V, Map.Entry<K, V>>(node, Array(8) { EntryPathIterator<K, V>() })
