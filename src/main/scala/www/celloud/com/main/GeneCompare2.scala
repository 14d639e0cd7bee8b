package www.celloud.com.main

import org.apache.spark.SparkConf
import org.apache.spark.SparkContext

object GeneCompare2 {
  def main(args: Array[String]) {
    
  val i = args(0)
  val dbfilepath = args(1)
  val samplefilepath = args(2)
  val window = args(3).toInt
  val samplename = args(4)

  val conf = new SparkConf()
  conf.setAppName("CompareGenePiece"+i+" for "+samplename)
  conf.setIfMissing("spark.master", "spark://master:7077")
  conf.set("spark.executor.memory", "1g")
  conf.set("spark.default.parallelism", "1")
    val sc = new SparkContext(conf)
  
  println("start to compare gene")
	val shellcompare = List("run","sort.sh")
  val shellcompareRDD = sc.makeRDD(shellcompare)
  // pipe runs sort.sh once per non-empty partition and feeds it that partition's elements on
  // stdin; with a default parallelism of 1 this two-item list is one partition, so it starts once.
  val result = shellcompareRDD.pipe(Seq("sh", "/opt/sh/bin/sort.sh", dbfilepath+"/bins.600k.txt.chr"+i, samplefilepath+"/chr"+i+".chr", samplefilepath+"/chr"+i+".chr.result", window.toString))
  println("sh /opt/sh/bin/sort.sh "+dbfilepath+"/bins.600k.txt.chr"+i+" "+samplefilepath+"/chr"+i+".chr "+samplefilepath+"/chr"+i+".chr.result "+window)
  result.collect()
    
    
  println("Job done,send message back to master.")
	val sendResult = List("send","result")
	
	val sendResultRDD = sc.makeRDD(sendResult)
	val message = sendResultRDD.pipe(Seq("scp", samplefilepath+"/chr"+i+".chr.result", "root@master:"+samplefilepath))
  // collect forces the lazy pipe to run.
  message.collect()
		sc.stop()
	}
}
