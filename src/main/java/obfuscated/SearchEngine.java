package obfuscated;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.ProgressMonitor;

/**
 * Finds the cells and bonds of segmented frames, searches the frames for one by size and tabulates
 * their counts.
 */
public class SearchEngine {
    ProgressMonitor monitor;

    public void addAvancementListener(ProgressMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * The first cell (mode 0) or bond (mode 1) of at least {@code settings} pixels in the first frame
     * that holds one, or a text saying there is none.
     */
    public String search(List<String> content, Object settings, int mode) {
        int min = (Integer) settings;
        String kind = mode == 0 ? "Cell" : "Bond";
        String found = null;
        for (int i = 0; i < content.size() && found == null; i++) {
            if (monitor != null) {
                monitor.setProgress(i * 100 / content.size());
            }
            try {
                for (int[] o : findObjects(new ImageLoader().load(content.get(i)), mode)) {
                    if (o[0] >= min) {
                        found = kind + " of " + o[0] + " px in frame #:" + i + " Coord x=" + o[1] + " y=" + o[2];
                        break;
                    }
                }
            } catch (IOException e) {
                // A frame that can't be read is passed over.
            }
        }
        if (monitor != null) {
            monitor.setProgress(100);
        }
        return found != null ? found : "No " + kind.toLowerCase() + " of at least " + min + " px";
    }

    /** A tab-separated table of the cell and bond counts of each frame, in list order. */
    public String results(List<String> content) {
        ExecutorService pool = Executors.newFixedThreadPool(SystemUtils.nbOfProcessors);
        try {
            List<Callable<String>> tasks = content.stream().map(path -> (Callable<String>) () -> counts(path)).collect(Collectors.toList());
            List<Future<String>> rows = pool.invokeAll(tasks);
            StringBuilder table = new StringBuilder("frame\tfile\tcells\tbonds\n");
            for (int i = 0; i < rows.size(); i++) {
                table.append(i).append('\t').append(content.get(i)).append('\t').append(rows.get(i).get()).append('\n');
            }
            return table.toString();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        } finally {
            pool.shutdown();
        }
    }

    static String counts(String path) {
        try {
            BufferedImage img = new ImageLoader().load(path);
            return findObjects(img, 0).size() + "\t" + findObjects(img, 1).size();
        } catch (IOException e) {
            return "unreadable";
        }
    }

    /**
     * The cells (mode 0) or bonds (mode 1) of an image in raster order of their first pixel, each as
     * {size, x, y} with its centroid.
     */
    public static List<int[]> findObjects(BufferedImage img, int mode) {
        int w = img.getWidth();
        int h = img.getHeight();
        // -1 for a bright (bond) pixel, else the id of the pixel's cell from 1, 0 until it is known.
        int[] cell = new int[w * h];
        for (int p = 0; p < w * h; p++) {
            int rgb = img.getRGB(p % w, p / w);
            cell[p] = ((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) / 3.0 > 127 ? -1 : 0;
        }
        Map<Long, long[]> groups = new LinkedHashMap<>();
        int[] stack = new int[w * h];
        int cells = 0;
        for (int p = 0; p < w * h; p++) {
            if (cell[p] != 0) {
                continue;
            }
            cell[p] = ++cells;
            int n = 0;
            stack[n++] = p;
            while (n > 0) {
                int q = stack[--n];
                if (mode == 0) {
                    add(groups, cells, q, w);
                }
                for (int r : neighbours(q, w, h)) {
                    if (cell[r] == 0) {
                        cell[r] = cells;
                        stack[n++] = r;
                    }
                }
            }
        }
        for (int p = 0; p < w * h && mode == 1; p++) {
            if (cell[p] == -1) {
                int[] touched = IntStream.of(neighbours(p, w, h)).map(q -> cell[q]).filter(c -> c > 0).distinct().sorted().toArray();
                if (touched.length == 2) {
                    add(groups, (long) touched[0] << 32 | touched[1], p, w);
                }
            }
        }
        return groups.values().stream().map(g -> new int[] {(int) g[0], (int) (g[1] / g[0]), (int) (g[2] / g[0])}).collect(Collectors.toList());
    }

    static void add(Map<Long, long[]> groups, long key, int p, int w) {
        long[] group = groups.computeIfAbsent(key, k -> new long[3]);
        group[0]++;
        group[1] += p % w;
        group[2] += p / w;
    }

    static int[] neighbours(int p, int w, int h) {
        int x = p % w;
        return IntStream.of(x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, p - w, p + w < w * h ? p + w : -1).filter(q -> q >= 0).toArray();
    }
}
