package obfuscated;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Reads the list of frame paths from a folder or from a list file.
 */
public class ContentLoader {
    /** A folder's files sorted by name, a text file's non-blank lines, or an empty list. */
    public List<String> load(String path) {
        File[] files = new File(path).listFiles(File::isFile);
        if (files != null) {
            return Arrays.stream(files).sorted().map(File::getPath).collect(Collectors.toList());
        }
        try {
            return Files.readAllLines(new File(path).toPath()).stream().filter(line -> !line.isBlank()).collect(Collectors.toList());
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
