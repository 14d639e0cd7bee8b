/*
 * Runs a per-chromosome comparison as a Spark job over the 24 labels 1–22, X and Y. Each task
 * starts that label's psg script with the database path, sample path, window and sample name, then
 * waits for it to end. After every task returns, the driver runs assembleresult.sh on the result
 * and sample paths and stops the context.
 */
package www.celloud.com.main

import org.apache.spark.SparkConf
import org.apache.spark.SparkContext

object GeneCompare1 {
  def main(args: Array[String]) {
    
  val dbfilepath = args(0)
  val samplefilepath = args(1)
  val resultfilepath = args(2)
  val window = args(3).toInt
  val samplename = args(4)
  
  val conf = new SparkConf()
  conf.setAppName("GeneCompareSubmitter for "+samplename)
  // setIfMissing keeps any master already given at submit time.
  conf.setIfMissing("spark.master", "spark://master:7077")
  conf.set("spark.executor.memory", "1g")
    val sc = new SparkContext(conf)
    val genepiece = sc.parallelize(Seq("1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","X","Y"))
    // map is lazy, so collect is what starts the scripts, and it returns only after each script's
    // waitFor has ended.
    genepiece.map(i => comparegenepiece(i, dbfilepath, samplefilepath, window, samplename).waitFor()).collect()
    val command = Array("sh", "/opt/data/shellcompare/scripts/assembleresult.sh", resultfilepath, samplefilepath, "collecting", "result", "for" + samplename)
    Runtime.getRuntime().exec(command).waitFor()
		sc.stop()
	}

  def comparegenepiece(i:String, dbfilepath:String, samplefilepath:String, window:Int, samplename:String):Process = Runtime.getRuntime().exec(Array("/opt/data/shellcompare/scripts/psg"+i+".sh", dbfilepath, samplefilepath, window.toString, samplename))
}
