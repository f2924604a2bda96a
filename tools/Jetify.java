import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TransformationResult;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * What Android's build does with enableJetifier: rewrites the support-library references of the unzipped libraries
 * (target/aar/<artifact>/classes.jar and libs/*.jar) to their AndroidX classes, in place. AndroidX's and the support
 * library's own artifacts are left as they are.
 * Usage: java -cp <jetifier-processor and its dependencies> tools/Jetify.java <target/aar>
 */
public final class Jetify {

    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null);
        List<File> jars = new ArrayList<>();
        for (File artifact : new File(args[0]).listFiles(File::isDirectory)) {
            if (artifact.getName().startsWith("androidx.") || artifact.getName().startsWith("com.android.support.")) {
                continue;
            }
            jars.add(new File(artifact, "classes.jar"));
            File[] libs = new File(artifact, "libs").listFiles((dir, name) -> name.endsWith(".jar"));
            if (libs != null) {
                jars.addAll(List.of(libs));
            }
        }
        int rewritten = 0;
        for (File jar : jars) {
            if (!jar.isFile()) {
                continue;
            }
            File out = new File(jar.getPath() + ".jetified");
            TransformationResult result = processor.transform2(Set.of(new FileMapping(jar, out)), false, true);
            if (result.getNumberOfLibsModified() > 0 && out.isFile()) {
                Files.move(out.toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("Jetified " + jar);
                rewritten++;
            }
            Files.deleteIfExists(out.toPath());
        }
        System.out.println("Jetified " + rewritten + " of " + jars.size() + " library jars");
    }
}
