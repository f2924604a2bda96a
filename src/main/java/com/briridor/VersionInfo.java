/*
 * Exposes build version metadata as one constant JSON object string. The class holds no logic, and
 * nothing here parses the string, so callers must read its keys themselves.
 */
package com.briridor;

/**
 * Holds information on the SDK version as a JSON string.
 */

public final class VersionInfo {
    
    /**
     * JSON object whose keys give the version in several formats, such as numeric Major, Minor and
     * Patch and the SemVer and assembly strings, beside branch and commit details. As a
     * compile-time constant, it is inlined into any class that refers to it.
     */
    public static final String VERSION_DATA = "{  \"Major\": 5,  \"Minor\": 0,  \"Patch\": 6,  \"PreReleaseTag\": \"\",  \"PreReleaseTagWithDash\": \"\",  \"PreReleaseLabel\": \"\",  \"PreReleaseLabelWithDash\": \"\",  \"PreReleaseNumber\": null,  \"WeightedPreReleaseNumber\": 60000,  \"BuildMetaData\": null,  \"BuildMetaDataPadded\": \"\",  \"FullBuildMetaData\": \"Branch.master.Sha.40b1505c5feab61c221fa56ffb49b8d005529ede\",  \"MajorMinorPatch\": \"5.0.6\",  \"SemVer\": \"5.0.6\",  \"LegacySemVer\": \"5.0.6\",  \"LegacySemVerPadded\": \"5.0.6\",  \"AssemblySemVer\": \"5.0.6.0\",  \"AssemblySemFileVer\": \"5.0.6.0\",  \"FullSemVer\": \"5.0.6\",  \"InformationalVersion\": \"5.0.6+Branch.master.Sha.40b1505c5feab61c221fa56ffb49b8d005529ede\",  \"BranchName\": \"master\",  \"EscapedBranchName\": \"master\",  \"Sha\": \"40b1505c5feab61c221fa56ffb49b8d005529ede\",  \"ShortSha\": \"40b1505\",  \"NuGetVersionV2\": \"5.0.6\",  \"NuGetVersion\": \"5.0.6\",  \"NuGetPreReleaseTagV2\": \"\",  \"NuGetPreReleaseTag\": \"\",  \"VersionSourceSha\": \"40b1505c5feab61c221fa56ffb49b8d005529ede\",  \"CommitsSinceVersionSource\": 0,  \"CommitsSinceVersionSourcePadded\": \"0000\",  \"UncommittedChanges\": 0,  \"CommitDate\": \"2022-08-22\"}";
}
