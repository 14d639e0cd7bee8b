/*
 * Runs the same 24-label comparison as a Spark job, but every task runs one runsort.sh with the
 * label as an argument. The driver then runs assembleresult.sh and stops the context. Both scripts
 * are found under jarpath.
 */
package www.celloud.com.main

import org.apache.spark.SparkConf
import org.apache.spark.SparkContext

object GeneCompare3 {
  def main(args: Array[String]) {
    
  val dbfilepath = args(0)
  val samplefilepath = args(1)
  val resultfilepath = args(2)
  val window = args(3).toInt
  val samplename = args(4)
  val jarpath = args(5)
  val conf = new SparkConf()
  conf.setAppName("CompareGene for "+samplename)
  conf.setIfMissing("spark.master", "spark://master:7077")
  conf.set("spark.executor.memory", "1g")
  val sc = new SparkContext(conf)
  val genepiece = sc.parallelize(Seq("1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","X","Y"))
  genepiece.map(i => comparegenepiece(i,jarpath,dbfilepath, samplefilepath, window, samplename).waitFor()).collect()
  val command = Array("sh", jarpath + "assembleresult.sh", resultfilepath, samplefilepath, "collecting", "result", "for" + samplename)
  Runtime.getRuntime().exec(command).waitFor()
  sc.stop()
	}

  	// jarpath is joined by plain concatenation, so it needs a trailing separator: "/opt/s/" gives
  	// "/opt/s/runsort.sh".
  	def comparegenepiece(i:String,jarpath:String,dbfilepath:String, samplefilepath:String, window:Int, samplename:String):Process = Runtime.getRuntime().exec(Array(jarpath+"runsort.sh", dbfilepath, i, samplefilepath, window.toString, samplename))
}
