/*
 * Compares a sample against a database one chromosome at a time by spreading the labels 1–22, X
 * and Y over Spark executors. Each executor runs an external sort.sh for its label and blocks
 * until it ends. The driver then runs assembleresult.sh to merge the per-chromosome results.
 */
package www.celloud.com.main

import java.io.File
import org.apache.spark.SparkConf
import org.apache.spark.SparkContext

object GeneCompare4 {
  def main(args: Array[String]) {
    
  val dbfilepath = args(0)
  val samplefilepath = args(1)
  val resultfilepath = args(2)
  /**
   * A non-numeric window fails here, before any Spark context exists.
   */
  val window = args(3).toInt
  val samplename = args(4)
  
  val conf = new SparkConf()
  conf.setAppName("CompareGene for "+samplename)
  // A master given by spark-submit takes precedence over this default.
  conf.setIfMissing("spark.master", "spark://master:7077")
  conf.set("spark.executor.memory", "1g")
    val sc = new SparkContext(conf)
    val genepiece = sc.parallelize(Seq("1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","X","Y"))
    // collect is the action that triggers the lazy map, so the driver waits here for all 24
    // scripts; their exit codes are discarded.
    genepiece.map(i => comparegenepiece(i, dbfilepath, samplefilepath, window, samplename).waitFor()).collect()
    val command = Array("sh", "/data/scripts/assembleresult.sh", resultfilepath, samplefilepath, "collecting", "result", "for" + samplename)
    // Runs on the driver only after every chromosome has finished; its exit code is ignored.
    Runtime.getRuntime().exec(command).waitFor()
		sc.stop()
	}

    // For chromosome "X" this reads dbfilepath/bins.600k.txt.chrX and samplefilepath/chrX.chr, and
    // writes samplefilepath/chrX.chr.result. The sort process is returned without waiting for it.
    def comparegenepiece(i:String, dbfilepath:String, samplefilepath:String, window:Int, samplename:String):Process = 
    {
      // waitFor makes the touch finish before sort.sh starts.
      Runtime.getRuntime().exec(Array("touch", "/data/clusterlog/"+samplename+"_log"+i+".txt")).waitFor()
      new ProcessBuilder("sh", "/data/jdoe/PGS/bin/sort_split/sort.sh", dbfilepath + "/bins.600k.txt.chr" + i, samplefilepath + "/chr" + i + ".chr", samplefilepath + "/chr" + i + ".chr.result", window.toString).redirectErrorStream(true).redirectOutput(new File("/data/clusterlog/" + samplename + "_log" + i + ".txt")).start()
    }
}
