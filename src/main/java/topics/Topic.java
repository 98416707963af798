/*
 * Immutable value for one topic code tagged with a taxonomy version and a model version; two
 * topics are equal only when all three numbers match.
 */
package topics;

public final class Topic {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    /**
     * Argument order is code, taxonomy version, model version, which differs from the field order.
     */
    public Topic(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Topic)) {
            return false;
        }
        Topic other = (Topic) obj;
        return taxonomyVersion == other.taxonomyVersion
            && modelVersion == other.modelVersion
            && topicCode == other.topicCode;
    }

    @Override
    public final int hashCode() {
        // Small non-negative longs hash to themselves, so taxonomy 1, model 2, code 3 give 3 + 31
        // × (2 + 31 × 1) = 1026.
        return Integer.hashCode(topicCode) + 31 * (Long.hashCode(
                modelVersion) + 31 * Long.hashCode(taxonomyVersion));
    }

    @Override
    public final String toString() {
        return "Topic { " + "TaxonomyVersion=" + taxonomyVersion
            + ", ModelVersion=" + modelVersion
            + ", TopicCode=" + topicCode
            + " }";
    }
}
