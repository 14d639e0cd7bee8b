/*
 * Builds a tiny bin database and per-chromosome read files in a fresh temp directory, then runs
 * the sort script and each GeneCompare entry point on them and compares the output text with
 * expected counts per window. Spark runs locally on two threads, and a registered listener counts
 * started tasks. GeneCompare2 writes a result file beside each sample rather than one combined
 * file.
 */
package www.celloud.com.main

import java.io.File
import java.nio.file.Files
import scala.sys.process._
import org.junit.Assert.assertEquals
import org.junit.Test
import org.apache.spark.scheduler.{SparkListener, SparkListenerTaskStart}

class TaskCount extends SparkListener {
  override def onTaskStart(taskStart: SparkListenerTaskStart) { TaskCount.started += 1 }
}
/**
 * Static counter that persists across tests, so geneCompare2 resets it before running.
 */
object TaskCount { var started = 0 }

class GeneCompareTest {
  // Set as system properties so they are in place before main creates its Spark context; the
  // listener is registered by class name.
  System.setProperty("spark.master", "local[2]")
  System.setProperty("spark.extraListeners", classOf[TaskCount].getName)
  val dir = Files.createTempDirectory("genecompare").toString
  val db = dir + "/db"
  val sample = dir + "/sample"
  val result = dir + "/result.txt"
  write(db + "/bins.600k.txt.chr1", "chr1\t0\t10\nchr1\t10\t20\nchr1\t20\t30\n")
  write(db + "/bins.600k.txt.chrX", "chrX\t0\t10\n")
  write(sample + "/chr1.chr", "chr1\t25\nchr1\t5\nchr1\t15\nchr1\t12\n")
  write(sample + "/chrX.chr", "chrX\t3\n")
  /**
   * With window "2", reads 5, 12 and 15 fall in the first two bins, giving 0–20 with count 3, and
   * read 25 gives 20–30 with count 1.
   */
  val chr1 = "chr1\t0\t20\t3\nchr1\t20\t30\t1\n"
  val assembled = chr1 + "chrX\t0\t10\t1\n"

  def write(path: String, text: String) {
    // Creates the db or sample directory on the first write into it.
    new File(path).getParentFile.mkdirs()
    Files.write(new File(path).toPath, text.getBytes)
  }

  def read(path: String) = new String(Files.readAllBytes(new File(path).toPath))

  @Test def sortCountsReadsInBinsAndWindows() {
    write(dir + "/bins", "chr1\t5\t10\nchr1\t10\t20\nchr1\t25\t30\n")
    write(dir + "/reads", "chr1\t20\nchr1\t10\nchr1\t5\nchr1\t29\nchr1\t4\nchr1\t9\nchr1\t30\nchr1\t22\n")
    // Zero exit status means the script succeeded; the last argument is the window size.
    assertEquals(0, Seq("sh", "scripts/sort.sh", dir + "/bins", dir + "/reads", result, "2").!)
    assertEquals("chr1\t5\t20\t3\nchr1\t25\t30\t1\n", read(result))
  }

  @Test def geneCompare1() {
    GeneCompare1.main(Array(db, sample, result, "2", "S1"))
    assertEquals(assembled, read(result))
  }

  @Test def geneCompare2() {
    TaskCount.started = 0
    GeneCompare2.main(Array("1", db, sample, "2", "S1"))
    assertEquals(chr1, read(sample + "/chr1.chr.result"))
    // sort.sh and scp each start once, not once per partition.
    assertEquals(2, TaskCount.started)
  }

  @Test def geneCompare3() {
    GeneCompare3.main(Array(db, sample, result, "2", "S1", new File("scripts").getAbsolutePath + "/"))
    assertEquals(assembled, read(result))
  }

  @Test def geneCompare4() {
    GeneCompare4.main(Array(db, sample, result, "2", "S1"))
    assertEquals(assembled, read(result))
  }
}
