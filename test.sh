set -e
mvn -q compile
C="$PWD/target/classes" T=$(mktemp -d)
run() { java -Duser.home=$T -cp "$C" tools.install.UninPrep "$@"; }
cd $T
mkdir d
touch new.txt d/old.txt
printf '[Files]\ndelete=old.txt' > UninPrep.ini
jar cf p.zip new.txt UninPrep.ini
run -ic p.zip d
test -f d/new.txt
test ! -e d/old.txt
run -u
test ! -e d/new.txt
cd d
run -i ../p.zip | grep -q delete=old.txt
run | grep -q Usage
rm -r $T
